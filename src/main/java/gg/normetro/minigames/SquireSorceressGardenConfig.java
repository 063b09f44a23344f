package gg.normetro.minigames;

import garden.juice.tasks.BotActivity;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiresorceressgarden")
public interface SquireSorceressGardenConfig extends Config
{
	@ConfigItem(keyName = "botActivity", name = "Bot activity", description = "Play the minigame, make juice or turn juice in")
	default BotActivity botActivity()
	{
		return BotActivity.MINIGAME;
	}

	@ConfigItem(keyName = "pickHerbs", name = "Pick herbs", description = "Pick herbs instead of acting on the garden object")
	default boolean pickHerbs()
	{
		return false;
	}

	@ConfigItem(keyName = "breakDownHerbs", name = "Break down herbs", description = "Show one line per herb")
	default boolean breakDownHerbs()
	{
		return false;
	}

	@ConfigItem(keyName = "useStaminas", name = "Use staminas", description = "Withdraw staminas when banking")
	default boolean useStaminas()
	{
		return false;
	}

	@ConfigItem(keyName = "stamAmount", name = "Stamina amount", description = "How many staminas to withdraw")
	default int stamAmount()
	{
		return 1;
	}
}
