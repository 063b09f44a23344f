package gg.normetro.minigames;

import garden.juice.tasks.BankingTask;
import garden.juice.tasks.CompleteMinigameTask;
import garden.juice.tasks.JuiceTurnInTask;
import garden.juice.tasks.MakingJuiceTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.minigames.overlay.InfoBox;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.IntStream;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.XpDropEvent;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.InventoryChanged;

@PluginDescriptor(name = "Squire Sorceress Garden", description = "Easy XP", enabledByDefault = false, hidden = false)
@SquireUtil
public class SquireSorceressGarden extends SquirePlugin {

    private static String[] strings;
    private static int[] constants;
    int specialItemCount;
    int matchingItemCount;
    @Inject
    private InfoBox infoBox;
    @Inject
    private OverlayManager overlayManager;
    int item249Count;
    int item251Count;
    int item253Count;
    int item255Count;
    int item257Count;
    int item259Count;
    int item261Count;
    int item263Count;
    int item265Count;
    int item267Count;
    int item2481Count;


    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        setSpecialItemCount(constants[0x8B ^ 0x8A]);
    }

    @Subscribe
    public void onXpDrop(XpDropEvent xpDropEvent) {
        if (xpDropEvent.getSkill() == Skill.THIEVING) {
            WorldPoint objectPoint = new WorldPoint(constants[5], constants[0x92 ^ 0x94], constants[0x65 ^ 0x64]);
            List<TileObject> objects = TileObjects.getAt(objectPoint, constants[7]);
            if (!objects.isEmpty()) {
                objects.get(constants[1]).interact(strings[constants[1]]);
            }
        }
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged inventoryChanged) {
        if (inventoryChanged.getChangeType() == InventoryChanged.ChangeType.ITEM_ADDED) {
            int[] acceptedItemIDs = {
                    249,
                    251,
                    253,
                    255,
                    259,
                    261,
                    257,
                    263,
                    265,
                    2481,
                    267
            };

            int itemId = inventoryChanged.getItemId();

            if (itemId == constants[26]) {
                setSpecialItemCount(getSpecialItemCount() + constants[2]);
            }

            if (IntStream.of(acceptedItemIDs).anyMatch(acceptedItemID -> itemId == acceptedItemID)) {
                setMatchingItemCount(getMatchingItemCount() + constants[2]);
            }

            switch (inventoryChanged.getItemId()) {
                case 249:
                    setItem249Count(getItem249Count() + constants[2]);
                    break;
                case 251:
                    setItem251Count(getItem251Count() + constants[2]);
                    break;
                case 253:
                    setItem253Count(getItem253Count() + constants[2]);
                    break;
                case 255:
                    setItem255Count(getItem255Count() + constants[2]);
                    break;
                case 257:
                    setItem257Count(getItem257Count() + constants[2]);
                    break;
                case 259:
                    setItem259Count(getItem259Count() + constants[2]);
                    break;
                case 261:
                    setItem261Count(getItem261Count() + constants[2]);
                    break;
                case 263:
                    setItem263Count(getItem263Count() + constants[2]);
                    break;
                case 265:
                    setItem265Count(getItem265Count() + constants[2]);
                    break;
                case 267:
                    setItem267Count(getItem267Count() + constants[2]);
                    break;
                case 2481:
                    setItem2481Count(getItem2481Count() + constants[2]);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                BankingTask.class,
                CompleteMinigameTask.class,
                MakingJuiceTask.class,
                JuiceTurnInTask.class,
        };
    }

    @Provides
    SquireSorceressGardenConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSorceressGardenConfig.class);
    }

    public int getItem249Count() {
        return item249Count;
    }

    public void setItem249Count(int item249Count) {
        this.item249Count = item249Count;
    }

    public int getItem251Count() {
        return item251Count;
    }

    public void setItem251Count(int item251Count) {
        this.item251Count = item251Count;
    }

    public int getItem253Count() {
        return item253Count;
    }

    public int getItem255Count() {
        return item255Count;
    }

    public void setItem253Count(int item253Count) {
        this.item253Count = item253Count;
    }

    public void setItem255Count(int item255Count) {
        this.item255Count = item255Count;
    }

    public int getItem257Count() {
        return item257Count;
    }

    public void setItem257Count(int item257Count) {
        this.item257Count = item257Count;
    }

    public int getItem259Count() {
        return item259Count;
    }

    public void setItem259Count(int item259Count) {
        this.item259Count = item259Count;
    }

    public int getItem261Count() {
        return item261Count;
    }

    public int getItem2481Count() {
        return item2481Count;
    }

    public void setItem2481Count(int item2481Count) {
        this.item2481Count = item2481Count;
    }

    public void setItem261Count(int item261Count) {
        this.item261Count = item261Count;
    }

    public int getItem263Count() {
        return item263Count;
    }

    public void setItem263Count(int item263Count) {
        this.item263Count = item263Count;
    }

    public int getItem265Count() {
        return item265Count;
    }

    public void setItem265Count(int item265Count) {
        this.item265Count = item265Count;
    }

    public int getItem267Count() {
        return item267Count;
    }

    public void setItem267Count(int item267Count) {
        this.item267Count = item267Count;
    }

    public int getMatchingItemCount() {
        return matchingItemCount;
    }

    public void setMatchingItemCount(int matchingItemCount) {
        this.matchingItemCount = matchingItemCount;
    }

    public int getSpecialItemCount() {
        return specialItemCount;
    }

    public void setSpecialItemCount(int specialItemCount) {
        this.specialItemCount = specialItemCount;
    }

    static {
        initConstants();
        initStrings();
    }

    // Fills the lookup table of numeric constants used throughout the plugin.
    private static void initConstants() {
        constants = new int[27];
        constants[0] = 4;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 3268;
        constants[6] = 3167;
        constants[7] = 10355;
        constants[8] = 11;
        constants[9] = 249;
        constants[10] = 251;
        constants[11] = 253;
        constants[12] = 255;
        constants[13] = 259;
        constants[14] = 5;
        constants[15] = 261;
        constants[16] = 6;
        constants[17] = 257;
        constants[18] = 7;
        constants[19] = 263;
        constants[20] = 8;
        constants[21] = 265;
        constants[22] = 9;
        constants[23] = 2481;
        constants[24] = 10;
        constants[25] = 267;
        constants[26] = 10845;
    }

    private static boolean intLessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[0xA5 ^ 0xA5] = decodeXorString("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0x86 ^ 0x87];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = constants[0x84 ^ 0x85];
        while (intLessThan(index, length)) {
            char c = encodedChars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }
}
