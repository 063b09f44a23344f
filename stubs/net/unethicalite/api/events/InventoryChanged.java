/* Stand-in for the game client's API, which no registry serves: posted when an inventory slot changes. */
package net.unethicalite.api.events;

public class InventoryChanged
{
	private final ChangeType changeType;
	private final int itemId;

	public InventoryChanged(ChangeType changeType, int itemId)
	{
		this.changeType = changeType;
		this.itemId = itemId;
	}

	public ChangeType getChangeType()
	{
		return changeType;
	}

	public int getItemId()
	{
		return itemId;
	}

	public enum ChangeType
	{
		ITEM_ADDED,
		ITEM_REMOVED
	}
}
