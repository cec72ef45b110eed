/*
 * Starts each entity named in System2.startList through the entity generator, skipping empty and
 * "#" lines, counting successes in number and keeping each failure's exception in errors, keyed by
 * entity name.
 */
package gus05.manager.gus.endorf.layer4.system2;

import java.util.HashMap;

public class StartManager
{
	public int number = 0;

	public HashMap errors = new HashMap();

	public void start()
	{
		for(int n = 0;n < System2.startList.size();n++)
		{
			String name = (String)System2.startList.get(n);

			if(name.equals("") || name.startsWith("#"))
				continue;

			startEntity(name);
		}
	}

	private void startEntity(String entity)
	{
		try
		{
			System2.printDebug(this,"startEntity(String)","start " + entity);
			System2.entityGenerator.uniqueEntity(this,entity);
			number++;
		}
		catch(Exception e)
		{
			System2.printError(this,"startEntity(String)",e);

			errors.put(entity,e);
		}
	}
}
