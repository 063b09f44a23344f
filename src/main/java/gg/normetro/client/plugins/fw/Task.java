package gg.normetro.client.plugins.fw;

public abstract class Task
{
	/**
	 * Does this task's step for the tick.
	 *
	 * @return true when the task acted, so no later task runs this tick
	 */
	public abstract boolean run();
}
