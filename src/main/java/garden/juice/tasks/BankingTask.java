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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc (
        name = "Banking")
public class BankingTask
        extends Task {
    private static int[] constants;
    private static String[] strings;
    private final SquireSorceressGardenConfig config;
    // Banking is needed while the inventory is full or the bank is already open
    private boolean needsBank() {
        int result;
        if (!Inventory.isFull() && !Bank.isOpen()) {
            result = constants[0];
        } else {
            result = constants[1];
        }
        return (result & 1) != 0;
    }

    private boolean handleBankOpen() {
        if (Inventory.isFull()) {
            Bank.depositInventory();
            int result = constants[1];
            return (result & 1) != 0;
        }
        if (this.config.useStaminas()) return this.withdrawStamina();
        Bank.close();
        int result = constants[1];
        return (result & 1) != 0;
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
            if (!BankingTask.isLessThan(index, length)) return String.valueOf(stringBuilder);
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        } while (true);
    }

    @Inject
    public BankingTask(SquireSorceressGardenConfig squireSorceressGardenConfig) {
        this.config = squireSorceressGardenConfig;
    }

    private static boolean isLessThan(int value, int limit) {
        if (value < limit) return true;
        return false;
    }

    private boolean openOrWalkToBank() {
        if (BankLocation.AL_KHARID_BANK.getArea().contains(Players.getLocal())) {
            Bank.open();
            int result = constants[1];
            return (result & 1) != 0;
        }
        Movement.walkTo(BankLocation.AL_KHARID_BANK.getArea());
        int result = constants[1];
        return (result & 1) != 0;
    }

    // Decrypts Base64 DES data with a key taken from the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private boolean withdrawStamina() {
        if (Inventory.contains(item -> item.getName().toLowerCase().contains(strings[constants[1]]))) {
            Bank.close();
            int result = constants[1];
            return (result & 1) != 0;
        }
        Bank.withdraw(item -> item.getName().toLowerCase().contains(strings[constants[0]]), this.config.stamAmount(), Bank.WithdrawMode.ITEM);
        int result = constants[1];
        return (result & 1) != 0;
    }

    private static boolean isNotSame(Object first, Object second) {
        if (first != second) return true;
        return false;
    }

    private static void initStringConstants() {
        strings = new String[constants[2]];
        strings[constants[0]] = BankingTask.decryptDes("", "");
        strings[constants[1]] = BankingTask.decodeXorString("", "");
    }

    private static void initIntConstants() {
        constants = new int[4];
        BankingTask.constants[0] = 0;
        BankingTask.constants[1] = 1;
        BankingTask.constants[2] = 2;
        BankingTask.constants[3] = 8;
    }

    static {
        BankingTask.initIntConstants();
        BankingTask.initStringConstants();
    }

    public boolean run() {
        if (BankingTask.isNotSame(this.config.botActivity(), BotActivity.MINIGAME)) return constants[0] != 0;
        if (!this.needsBank()) return constants[0] != 0;
        if (Bank.isOpen()) return this.handleBankOpen();
        return this.openOrWalkToBank();
    }
}
