/*
 * Adds a "Data" menu with two items to the application's menu bar. The first item runs the data
 * setting service to update the data file, and the second runs the open-dir service. Everything is
 * built in the constructor, so each instance adds one more menu.
 */
package gus05.entity.gus.japanese.dico1.data.setting.initmenu;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class InitMenuDataSetting implements Entity {

	@Override
	public String getName() {
		return "gus.japanese.dico1.data.setting.initmenu";
	}

	@Override
	public String getCreationDate() {
		return "2008.02.24";
	}
	
	private Service dataSetting = Outside.service(this, "gus.japanese.dico1.data.setting");
	
	private Service openDir = Outside.service(this, "gus.japanese.dico1.data.setting.opendir");
	
	private JMenuBar menuBar = (JMenuBar) Outside.resource(this, "menubar");

	
	public InitMenuDataSetting() throws Exception {
		JMenuItem menuItem1 = new JMenuItem("Update japanese data file");
		menuItem1.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				execute(dataSetting);
			}
		});
		
		JMenuItem menuItem2 = new JMenuItem("Open data dir");
		menuItem2.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				execute(openDir);
			}
		});
		
		JMenu jmenu = new JMenu("Data");
		jmenu.add(menuItem1);
		jmenu.add(menuItem2);
		
		// JMenuBar.add appends, so the menu lands after any menus already present.
		menuBar.add(jmenu);
	}
	
	/**
	 * Catches every exception and reports it through Outside.err, so a failing service never
	 * escapes the Swing action listener.
	 */
	private void execute(Service service) {
		try {
			service.execute();
		}
		catch (Exception e) {
			Outside.err(this, "execute(Service)", e);
		}
	}
	
}
