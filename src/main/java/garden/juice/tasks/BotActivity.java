package garden.juice.tasks;

public enum BotActivity
{
	MINIGAME,
	MAKE,
	EXCHANGE
}
