/* Stand-in for the game client, which no registry serves: its part of loading a plugin. It creates
 * the plugin in a Guice injector that binds the plugin's class to it and installs it as a module,
 * starts and stops it, and hands events to its @Subscribe methods. */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.runelite.client.eventbus.Subscribe;

public class PluginStarter<T extends Plugin>
{
	private final T plugin;
	private final Injector injector;

	public PluginStarter(Class<T> type) throws ReflectiveOperationException
	{
		plugin = type.getDeclaredConstructor().newInstance();
		injector = Guice.createInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
	}

	public T getPlugin()
	{
		return plugin;
	}

	public <S> S get(Class<S> type)
	{
		return injector.getInstance(type);
	}

	public void start() throws Exception
	{
		plugin.startUp();
	}

	public void stop() throws Exception
	{
		plugin.shutDown();
	}

	public void post(Object event) throws IllegalAccessException
	{
		for (Class<?> c = plugin.getClass(); c != null; c = c.getSuperclass())
		{
			for (Method method : c.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.setAccessible(true);
						method.invoke(plugin, event);
					}
					catch (InvocationTargetException e)
					{
						throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
					}
				}
			}
		}
	}
}
