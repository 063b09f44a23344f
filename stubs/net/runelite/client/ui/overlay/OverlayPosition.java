/* Stand-in for the game client's API, which no registry serves. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
