/*
 * Collects .wav clips into System1.soundMap from the inside "sound" folder and from the outside
 * directory named by path.sounddir, scanning its top level and one level of subdirectories. Keys
 * are file names without ".wav", and files in a subdirectory get a prefix of the subdirectory name
 * and "@". Each clip is wrapped so that play and loop check app.sound.enabled on every call, while
 * stop always passes through.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_fileFilter;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.URL;
import java.util.Set;

public class Loader_sounds extends Loader {

    public Loader_sounds() {
        super("sounds");
    }

    protected void insideLoad() {
        try {
            Set<String> ss = insideDir("sound");
            if (ss == null) return;
            for (String s:ss) {
                // Inside entries are listed by bare name, so the "sound/" prefix is added to build
                // the resource URL.
                putSound(s, insideURL("sound/"+s));
            }
            debug("insideLoad()", "load " + ss.size() + " sounds from inside");
        } catch (Exception e) {
            System1.printError(this, "insideLoad()", e);
        }
    }

    protected void outsideLoad() {
        try {
            File rootdir = outsideDir("path.sounddir");
            if (rootdir == null) return;

            // If listFiles returns null, as for an unreadable directory, the length access fails
            // and the catch below ends the whole outside load.
            File[] fs = rootdir.listFiles(Tools_fileFilter.wavFileFilter);
            debug("outsideLoad()", "load " + fs.length + " sounds from: " + rootdir.getAbsolutePath());
            for (int i=0; i<fs.length; i++) {
                loadFromFile(fs[i]);
            }

            File[] ds = rootdir.listFiles(Tools_fileFilter.dirFileFilter);
            // Only one level is scanned: directories nested inside these subdirectories are not
            // read.
            for (int i=0; i<ds.length; i++) {
                String key = ds[i].getName();
                File[] wavFiles = ds[i].listFiles(Tools_fileFilter.wavFileFilter);
                debug("outsideLoad()", "load " + wavFiles.length + " sounds from: " + ds[i].getAbsolutePath());
                for (int j=0; j<wavFiles.length; j++) {
                    loadFromFile(key, wavFiles[j]);
                }
            }
        } catch (Exception e) {
            System1.printError(this, "outsideLoad()", e);
        }
    }

    private void loadFromFile(File f) {
        try {
            putSound(f.getName(), f.toURL());
        } catch (Exception e) {
            System1.printError(this, "loadFromFile(File)", e);
        }
    }

    private void loadFromFile(String label, File f) {
        try {
            putSound(label + "@" + f.getName(), f.toURL());
        } catch (Exception e) {
            System1.printError(this, "loadFromFile(String,File)", e);
        }
    }

    private void putSound(String name, URL url) {
        // Inside entries are not filtered by extension, so non-wav names are dropped here without
        // being counted.
        if (!name.endsWith(".wav")) {
            debug("putSound(String,URL)", "wrong wav name: " + name);
            return;
        }
        // Example: "beep.wav" has length 8, and cutting 4 characters leaves the key "beep".
        String key = name.substring(0, name.length()-".wav".length());
        if (System1.soundMap.containsKey(key)) {
            // A duplicate key is only warned about; the put below still replaces the earlier clip.
            warning("putSound(String,URL)", "soundID: " + key + " is loaded many times");
        }
        AudioClip_ ac = new AudioClip_(url);
        System1.soundMap.put(key, ac);
        increase();
    }

    private boolean isSoundEnabled() {
        return System1.booleanProperty_true("app.sound.enabled");
    }

    private class AudioClip_ implements AudioClip {
        private AudioClip audioClip;

        public AudioClip_(URL url) {
            audioClip = Applet.newAudioClip(url);
        }

        public void loop() {
            // The property is read at each call rather than at load time, so changing it affects
            // clips already in the map.
            if (isSoundEnabled()) {
                audioClip.loop();
            }
        }

        public void play() {
            if (isSoundEnabled()) {
                audioClip.play();
            }
        }

        public void stop() {
            audioClip.stop();
        }
    }

}
