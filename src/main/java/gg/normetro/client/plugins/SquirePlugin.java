package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A client plugin that runs its tasks on every game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	@Inject
	private Injector injector;
	private Instant started;
	private boolean paintDisabled;

	/**
	 * @return the task classes, in the order they are tried each tick
	 */
	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	protected void startUp()
	{
		started = Instant.now();
		List<Task> created = new ArrayList<>();
		for (Class<?> task : tasks())
		{
			created.add((Task) injector.getInstance(task));
		}
		manager.setTasks(created);
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		manager.runTasks();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
