/* Stand-in for the game client's API, which no registry serves: the base of a client plugin,
 * installed as a Guice module so that its @Provides methods serve its injector. */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}
}
