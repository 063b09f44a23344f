/* Stand-in for the game client's API, which no registry serves: posted once each game tick. */
package net.runelite.api.events;

public class GameTick
{
}
