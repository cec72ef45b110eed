package gus05.manager.gus.endorf.layer3.tools;

import javax.swing.JOptionPane;

public class Tools_dialog {

    /**
     * Displays a warning window.
     * 
     * @param message
     */
    public static void warning(String message) {
        // With a null parent the dialog is not attached to any window. The call blocks until the
        // user closes it.
        JOptionPane.showMessageDialog(null, message);
    }// end warning(String)

    /**
     * Popup an input dialog.
     * 
     * @param title
     * @param label
     * @return the entered text, or null if cancelled
     */
    public static String input(String title, String label) {
        // Returns null when the user cancels or closes the dialog.
        return JOptionPane.showInputDialog(null, label, title, JOptionPane.PLAIN_MESSAGE);
    }// end input(String,String)

    /**
     * Popup a yes/no confirmation dialog.
     * 
     * @param title
     * @param message
     * @return true=YES ; false=NO
     */
    public static boolean confirm(String title, String message) {
        // OK_OPTION and YES_OPTION have the same value, so YES gives true. NO and closing the
        // window both give false.
        return (JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION);
    }// end confirm(String,String)
}// end class
