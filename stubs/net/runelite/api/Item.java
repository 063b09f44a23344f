/* Stand-in for the game client's API, which no registry serves: an item in the stand-in game. */
package net.runelite.api;

public class Item
{
	private final int id;
	private final String name;

	public Item(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Actions.RECEIVED.add(name + ": " + action);
	}

	public void useOn(Item item)
	{
		Actions.RECEIVED.add(name + " -> " + item.getName());
	}

	public void useOn(NPC npc)
	{
		Actions.RECEIVED.add(name + " -> " + npc.getName());
	}
}
