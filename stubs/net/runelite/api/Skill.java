/* Stand-in for the game client's API, which no registry serves. */
package net.runelite.api;

public enum Skill
{
	THIEVING,
	FARMING
}
