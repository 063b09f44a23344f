/* Stand-in for the game client's API, which no registry serves: a line of a panel. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface RenderableEntity
{
	/**
	 * Draws at the graphics' origin, across the given width, and returns the size taken.
	 */
	Dimension render(Graphics2D graphics, int width);
}
