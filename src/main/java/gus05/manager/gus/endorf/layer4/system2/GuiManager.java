package gus05.manager.gus.endorf.layer4.system2;

import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Builds the application window on the frame it is given.
 */
public class GuiManager {

    /**
     * Null until buildFrame; afterLanguageChange does nothing before then.
     */
    private JFrame frame;

    /**
     * Menu bar (internal "app.gui.menubar"), main panel from "app.gui.maingui", and closing the
     * window goes through System2.exitApp().
     */
    public void buildFrame(JFrame frame) throws Exception {
        this.frame = frame;
        JMenuBar menuBar = new JMenuBar();
        frame.setJMenuBar(menuBar);
        // The menu bar is kept as an internal so that others can add their menus.
        System2.putInternal("app.gui.menubar", menuBar);
        // The internal "app.gui.maingui" must exist before the frame is built.
        frame.setContentPane(((Graphic) System2.getInternal("app.gui.maingui")).gui());
        // Closing the window does nothing by itself, so it stays open when exitApp does not exit.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System2.exitApp();
            }
        });
    }

    /**
     * The internal "app.customizeframe" sets title, icon and size, then shows the window.
     */
    public void showFrame() throws Exception {
        ((Give) System2.getInternal("app.customizeframe")).give(frame);
    }

    public void afterLanguageChange() {
        if (frame == null) return;
        frame.getRootPane().revalidate();
        frame.repaint();
    }
}
