package garden.juice.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireSorceressGardenConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Completing Minigame")
public class CompleteMinigameTask extends Task
{
	private static int[] constants;

	private final SquireSorceressGardenConfig config;
	private static final int objectId = 12943;
	private static final WorldPoint destination = new WorldPoint(2916, 5489, 0);

	@Inject
	public CompleteMinigameTask(SquireSorceressGardenConfig config)
	{

		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (isReadyToReturn())
		{
			return false;
		}

		enableRun();

		TileObject object = findNearestObject();

		if (!Movement.shouldWalk())
		{
			return false;
		}

		if (object != null && isReachable(object))
		{
			harvest();
		}
		else
		{
			return walkToDestination();
		}

		return true;
	}

	// False only while the minigame is selected, the inventory is not full, the bank is closed and walking is allowed
	private boolean isReadyToReturn()
	{
		return !(!Inventory.isFull() && !Bank.isOpen() && Movement.shouldWalk() && config.botActivity() == BotActivity.MINIGAME);
	}

	private void enableRun()
	{
		if (!Movement.isRunEnabled() && Movement.getRunEnergy() >= 25)
		{
			Movement.toggleRun();
		}
	}

	private void harvest()
	{
		if (config.pickHerbs())
		{
			TileObject herbs = TileObjects.getNearest(t -> t.getName().equals(strings[2]) && t.hasAction(strings[3]));

			if (isNull(herbs))
			{
				return;
			}

			herbs.interact(strings[0]);
		}
		else
		{
			TileObject object = findNearestObject();

			if (isNull(object))
			{
				return;
			}

			object.interact(strings[1]);
		}
	}

	private TileObject findNearestObject()
	{
		return TileObjects.getNearest(objectId);
	}

	private boolean isReachable(TileObject object)
	{
		return Reachable.isInteractable(object);
	}

	private boolean walkToDestination()
	{
		return Movement.walkTo(destination);
	}

	private static void initConstants()
	{
		constants = new int[10];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 25;
		constants[3] = 12943;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 2916;
		constants[7] = 5489;
		constants[8] = 4;
		constants[9] = 8;
	}

	private static void initStrings()
	{
		strings = new String[constants[8]];
		strings[0] = decodeXorString("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptWithDigestKey("", "");
	}

	private static String decodeXorString(String input, String password)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] key = password.toCharArray();
		int keyCounter = 0;

		for (char c : input.toCharArray())
		{
			decrypted.append((char) (c ^ key[keyCounter % key.length]));
			keyCounter++;
		}

		return String.valueOf(decrypted);
	}

	private static String decryptDes(String encrypted, String decryptKey)
	{
		try
		{
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(decryptKey.getBytes(StandardCharsets.UTF_8)), constants[9]);
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], secretKeySpec);

			byte[] decryptedValue = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedValue, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	private static String decryptWithDigestKey(String encrypted, String decryptKey)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(decryptKey.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[4], secretKeySpec);

			byte[] decryptedValue = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedValue, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	private static String[] strings;

	static
	{
		initConstants();
		initStrings();
	}

	private static boolean isNull(Object object) {
		return object == null;
	}
}
