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

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc (
        name = "Turning In Juice")
public class JuiceTurnInTask
        extends Task {
    private static String[] strings;
    private static int[] constants;
    private final SquireSorceressGardenConfig config;
    private boolean hasIngredient() {
        int[] itemIds = new int[constants[1]];
        itemIds[constants[0]] = constants[2];
        return Inventory.contains(itemIds);
    }

    private boolean turnInJuice() {
        String[] names = new String[constants[1]];
        names[constants[0]] = strings[constants[0]];
        NPC npc = NPCs.getNearest(names);
        if (JuiceTurnInTask.isNull(npc)) {
            Movement.walk(new WorldPoint(constants[3], constants[4], constants[0]));
            int result = constants[1];
            return (result & 1) != 0;
        }
        if (Movement.getRunEnergy() <= constants[5] && Inventory.contains(this::isJuice)) {
            Inventory.getFirst(this::isJuice).interact(strings[constants[1]]);
        }
        int[] itemIds = new int[constants[1]];
        itemIds[constants[0]] = constants[2];
        Inventory.getFirst(itemIds).useOn(npc);
        int result = constants[1];
        return (result & 1) != 0;
    }

    @Inject
    public JuiceTurnInTask(SquireSorceressGardenConfig squireSorceressGardenConfig) {
        this.config = squireSorceressGardenConfig;
    }

    private static boolean isLessThan(int value, int limit) {
        if (value < limit) return true;
        return false;
    }

    // Decrypts Base64 DES data with a key taken from the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    // [2] is the item id handed over, [3]/[4] the walk target, [5] the run energy threshold
    private static void initIntConstants() {
        constants = new int[9];
        JuiceTurnInTask.constants[0] = 0;
        JuiceTurnInTask.constants[1] = 1;
        JuiceTurnInTask.constants[2] = 10849;
        JuiceTurnInTask.constants[3] = 3287;
        JuiceTurnInTask.constants[4] = 3182;
        JuiceTurnInTask.constants[5] = 40;
        JuiceTurnInTask.constants[6] = 2;
        JuiceTurnInTask.constants[7] = 3;
        JuiceTurnInTask.constants[8] = 8;
    }

    private static void initStringConstants() {
        strings = new String[constants[7]];
        JuiceTurnInTask.strings[constants[0]] = JuiceTurnInTask.decryptDes("", "");
        JuiceTurnInTask.strings[constants[1]] = JuiceTurnInTask.decryptWithDigestKey("", "");
        JuiceTurnInTask.strings[constants[6]] = JuiceTurnInTask.decodeXorString("", "");
    }

    private boolean prepareBank() {
        if (!Bank.isOpen()) {
            Bank.open();
            int result = constants[1];
            return (result & 1) != 0;
        }
        if (Movement.getRunEnergy() <= constants[5] && !Inventory.contains(this::isJuice)) {
            Bank.withdraw(this::isJuice, constants[1], Bank.WithdrawMode.ITEM);
            return constants[1] != 0;
        }
        Bank.withdrawAll(constants[2], Bank.WithdrawMode.ITEM);
        return constants[1] != 0;
    }

    public boolean run() {
        if (JuiceTurnInTask.isNotSame(this.config.botActivity(), BotActivity.EXCHANGE)) {
            int result = constants[0];
            return result != 0;
        }
        if (this.hasIngredient()) return this.turnInJuice();
        return this.prepareBank();
    }

    private static boolean isNotSame(Object first, Object second) {
        if (first != second) return true;
        return false;
    }

    static {
        JuiceTurnInTask.initIntConstants();
        JuiceTurnInTask.initStringConstants();
    }

    private static boolean isNull(Object object) {
        if (object == null) return true;
        return false;
    }

    private boolean isJuice(Item item) {
        return item.getName().toLowerCase().contains(strings[constants[6]]);
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[0];
        do {
            if (!JuiceTurnInTask.isLessThan(index, length)) return String.valueOf(stringBuilder);
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        } while (true);
    }

    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
