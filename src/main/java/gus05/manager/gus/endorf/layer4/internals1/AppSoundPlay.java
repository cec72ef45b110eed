/*
 * Plays the named clip from System2.soundMap on each give call; null or empty names do nothing.
 */
package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Give;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.applet.AudioClip;

public class AppSoundPlay implements Give {

    @Override
    public void give(Object c) throws Exception {
        String s = (String) c;
        if (s == null || s.equals("")) {
            return;
        }
        this.playSound(s);
    }

    private void playSound(String s) throws Exception {
        // A name missing from the map throws an Exception that includes the name.
        if (!System2.soundMap.containsKey(s)) {
            throw new Exception("Unknown sound: " + s);
        }
        ((AudioClip) System2.soundMap.get(s)).play();
    }

}
