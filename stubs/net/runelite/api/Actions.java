/* Stand-in for the game client's API, which no registry serves: the game's server is not here,
 * so what it would receive on an interaction is appended to this one list. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

public final class Actions
{
	public static final List<String> RECEIVED = new ArrayList<>();

	private Actions()
	{
	}
}
