/*
 * Builds a modal, fixed-size about window that stacks the application name, version and build,
 * author lines, an icon, a framework credit and an optional info line in one centered column, with
 * a close button at the bottom. The close button and the optional info label are returned by
 * accessors, so a caller can change their text after construction. Closing through the button or
 * the window frame disposes the dialog and nothing else.
 */
package gus05.entity.gus.app.action.about2;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AboutDialog extends JDialog {

	private JButton closeButton;
	/**
	 * Stays null when the constructor gets a null aboutInfo, and in that case no info row is added
	 * to the panel.
	 */
	private JLabel infoLabel;

	public JButton closeButton() {
		return closeButton;
	}

	public JLabel infoLabel() {
		return infoLabel;
	}

	/**
	 * Formats only the year, so the credit label shows the year in which the dialog was built, not
	 * the year in which it is shown.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

	private String thisYear() {
		return sdf.format(new Date());
	}

	public AboutDialog(JFrame parent, String appName, String appVersion, String appCreationDate, String aboutInfo, Icon aboutImage) {
		// Passing true makes the dialog modal, so setVisible(true) blocks the caller until the
		// dialog is disposed.
		super(parent, true);
		init(appName, appVersion, appCreationDate, aboutInfo, aboutImage);
	}

	private void init(String appName, String appVersion, String appCreationDate, String aboutInfo, Icon aboutImage) {

		this.setTitle("About");

		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		setSize(300, 250);
		// A null argument centers the window on the screen rather than over the parent frame.
		setLocationRelativeTo(null);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JLabel appNameLabel = new JLabel(appName);
		JLabel appVersionLabel = new JLabel("version " + appVersion + " build " + appCreationDate);
		JLabel authorLabel = new JLabel("John DOE");
		JLabel emailLabel = new JLabel("author@mail.example");
		JLabel iconLabel = new JLabel(aboutImage);
		JLabel egus05vLabel = new JLabel("framework gus05, Copyright (c) 2007 " + thisYear() + " John Doe");
		JLabel egus05webLabel = new JLabel("http://www.about.example");
		if (aboutInfo != null) infoLabel = new JLabel(aboutInfo);

		appNameLabel.setFont(new Font("dialog", Font.BOLD, 18));
		appVersionLabel.setFont(new Font("dialog", Font.BOLD, 15));
		authorLabel.setFont(new Font("dialog", Font.PLAIN, 12));
		emailLabel.setFont(new Font("dialog", Font.PLAIN, 12));
		egus05vLabel.setFont(new Font("dialog", Font.PLAIN, 9));
		egus05webLabel.setFont(new Font("dialog", Font.PLAIN, 9));
		if (aboutInfo != null) infoLabel.setFont(new Font("dialog", Font.PLAIN, 9));

		// i is the next free grid row and each add increments it, so when the info label is left
		// out no empty row is left in its place.
		int i = 0;

		panel.add(appNameLabel, createConstraints(1, i++));
		panel.add(appVersionLabel, createConstraints(1, i++));
		// A label holding a single space serves as a blank spacer row.
		panel.add(new JLabel(" "), createConstraints(1, i++));
		panel.add(authorLabel, createConstraints(1, i++));
		panel.add(emailLabel, createConstraints(1, i++));
		panel.add(new JLabel(" "), createConstraints(1, i++));
		panel.add(iconLabel, createConstraints(1, i++));
		panel.add(egus05vLabel, createConstraints(1, i++));
		panel.add(egus05webLabel, createConstraints(1, i++));
		if (aboutInfo != null) panel.add(infoLabel, createConstraints(1, i++));
		panel.add(new JLabel(" "), createConstraints(1, i++));
		panel.add(closeButton, createConstraints(1, i++));

		getContentPane().add("Center", panel);
	}

	/**
	 * Each cell sits in column x, one cell wide and one high, and is centered; with zero weights
	 * the grid keeps its preferred size and GridBagLayout centers it in the panel.
	 */
	private GridBagConstraints createConstraints(int x, int y) {
		GridBagConstraints constraints;

		constraints = new GridBagConstraints();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 0;
		constraints.weighty = 0;

		return constraints;
	}

}
