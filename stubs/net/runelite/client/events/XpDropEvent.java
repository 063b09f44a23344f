/* Stand-in for the game client's API, which no registry serves: posted when a skill gains experience. */
package net.runelite.client.events;

import net.runelite.api.Skill;

public class XpDropEvent
{
	private final Skill skill;

	public XpDropEvent(Skill skill)
	{
		this.skill = skill;
	}

	public Skill getSkill()
	{
		return skill;
	}
}
