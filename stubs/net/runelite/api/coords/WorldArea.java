/* Stand-in for the game client's API, which no registry serves: a rectangle of tiles. */
package net.runelite.api.coords;

import net.runelite.api.Player;

public record WorldArea(int x, int y, int width, int height, int plane)
{
	public boolean contains(Player player)
	{
		WorldPoint p = player.getWorldLocation();
		return p.plane() == plane && p.x() >= x && p.x() < x + width && p.y() >= y && p.y() < y + height;
	}
}
