package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void setTasks(List<Task> tasks)
	{
		this.tasks.clear();
		this.tasks.addAll(tasks);
	}

	/**
	 * Runs the tasks in order until one acts; that one becomes the current task.
	 */
	public void runTasks()
	{
		currentTask = null;
		for (Task task : tasks)
		{
			if (task.run())
			{
				currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
				return;
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}
}
