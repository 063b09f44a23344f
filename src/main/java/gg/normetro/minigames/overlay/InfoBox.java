/*
 * Draws a bottom-left stats panel for the garden plugin, showing elapsed time since the plugin's
 * start instant, the task manager's current task, and item counts with per-hour rates picked by
 * two config flags. The row labels come from a static strings table. The static block fills it
 * once at class load: it first builds an int table of indexes and sizes, then passes each label
 * entry through one of three decoders. On each call, render reads the plugin's counters, and
 * getHourlyRate and getEstimatedProfit use the same start instant to turn counts into hourly
 * figures.
 */
package gg.normetro.minigames.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.minigames.SquireSorceressGarden;
import gg.normetro.minigames.SquireSorceressGardenConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

/**
 * The panel content is rebuilt from the plugin's live counters on every render call.
 */
public class InfoBox extends OverlayPanel
{

    /**
     * Obtained through plugin.getManager() in the constructor rather than injected separately;
     * render shows its current task.
     */
    private final TaskManager taskManager;
    private final SquireSorceressGardenConfig config;
    private final SquireSorceressGarden garden;
    /**
     * Label table with 17 slots (size constants[19]), filled once by initStrings; render reaches
     * it only through indexes from the constants table.
     */
    private static String[] strings;
    /**
     * Table of indexes, sizes and a cipher mode built by initConstants; it must exist before the
     * strings table is built.
     */
    private static int[] constants;

    /**
     * Multiplies the hourly rate of the special item count by a fixed 1500 per item, so 60 items
     * per hour gives 90,000.
     */
    public long getEstimatedProfit()
    {
        return getHourlyRate(garden.getSpecialItemCount()) * 1500L;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXorString(final String input, final String key) {
        final String s = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        char[] data;
        char[] keyChars = key.toCharArray();
        // j walks the key and starts at constants[1], which is 0, in step with k, so the first
        // data char pairs with the first key char.
        int j = constants[1];
        data = s.toCharArray();
        final int length = data.length;
        for (int k = constants[1]; isLessThan(k, length); ++k) {
            final char c2 = data[k];
            // The modulo wraps the key, so with a 3-char key the fourth data char reuses the first
            // key char; for example 'A' (0x41) XOR 0x01 gives '@'.
            sb.append((char)(c2 ^ keyChars[j % keyChars.length]));
            ++j;
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes the key string, truncates the digest with Arrays.copyOf to constants[9], which is 8
     * bytes, the DES key length, then decrypts the Base64-decoded input.
     */
    private static String decryptDes(final String input, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        // Returning null draws nothing for this frame.
        if (this.garden.isPaintDisabled()) {
            return null;
        }
        final Duration duration = Duration.between(this.garden.getStarted(), Instant.now());
        // constants[0] is 10, so the panel gets a 10-pixel inset on each side.
        this.panelComponent.setBorder(new Rectangle(InfoBox.constants[0], InfoBox.constants[0], InfoBox.constants[0], InfoBox.constants[0]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(InfoBox.strings[InfoBox.constants[1]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[2]]).right(Time.format(duration)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[3]]).right(this.taskManager.getCurrentTask()).build());
        // Three layouts: with herb picking off, the special item count and estimated profit; with
        // picking on but breaking down off, the matching item count; with both on, one row per
        // herb item.
        if (!this.config.pickHerbs()) {
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[4]]).right(this.garden.getSpecialItemCount() + "" + this.getHourlyRate(this.garden.getSpecialItemCount()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[5]]).right(NumberFormat.getIntegerInstance().format(this.getEstimatedProfit())).build());
        }
        else if (!this.config.breakDownHerbs()) {
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[6]]).right(this.garden.getMatchingItemCount() + "" + this.getHourlyRate(this.garden.getMatchingItemCount()) + "").build());
        }
        else {
            // Eleven rows follow, each pairing a per-item counter from the plugin with its hourly
            // rate.
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[7]]).right(this.garden.getItem249Count() + "" + this.getHourlyRate(this.garden.getItem249Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[8]]).right(this.garden.getItem251Count() + "" + this.getHourlyRate(this.garden.getItem251Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[9]]).right(this.garden.getItem253Count() + "" + this.getHourlyRate(this.garden.getItem253Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[10]]).right(this.garden.getItem255Count() + "" + this.getHourlyRate(this.garden.getItem255Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[0]]).right(this.garden.getItem259Count() + "" + this.getHourlyRate(this.garden.getItem259Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[11]]).right(this.garden.getItem261Count() + "" + this.getHourlyRate(this.garden.getItem261Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[12]]).right(this.garden.getItem257Count() + "" + this.getHourlyRate(this.garden.getItem257Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[13]]).right(this.garden.getItem263Count() + "" + this.getHourlyRate(this.garden.getItem263Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[14]]).right(this.garden.getItem265Count() + "" + this.getHourlyRate(this.garden.getItem265Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[15]]).right(this.garden.getItem2481Count() + "" + this.getHourlyRate(this.garden.getItem2481Count()) + "").build());
            this.panelComponent.getChildren().add(LineComponent.builder().left(InfoBox.strings[InfoBox.constants[16]]).right(this.garden.getItem267Count() + "" + this.getHourlyRate(this.garden.getItem267Count()) + "").build());
        }
        // The preferred width is 258 plus constants[18] (20), giving 278; the height passed is
        // constants[1], which is 0.
        final int minWidth = InfoBox.constants[17];
        this.panelComponent.setPreferredSize(new Dimension(minWidth + InfoBox.constants[18], InfoBox.constants[1]));
        // OverlayPanel draws the children added above and by default clears them afterwards, which
        // is why every row is added again on each call.
        return super.render(graphics);
    }

    // Fills the table of numbers used as indexes, sizes and cipher modes.
    private static void initConstants() {
        (InfoBox.constants = new int[20])[0] = 98 + 14 - -51 + 10 ^ 51 + 95 - -9 + 12;
        // Masks a value with its own complement (A & (A ^ -1)), so the result is 0, the first
        // label index.
        InfoBox.constants[1] = (0xfa ^ 0xb1 ^ (0x57 ^ 0x4e)) & (0xe5 ^ 0x8d ^ (0xbc ^ 0x86) ^ -" ".length());
        // Entries 2 to 4 are string lengths 1 to 3; together with the rest, the table yields label
        // indexes 0 to 16, a table size of 17, and 258 and 20 for the panel width.
        InfoBox.constants[2] = " ".length();
        InfoBox.constants[3] = "  ".length();
        InfoBox.constants[4] = "   ".length();
        InfoBox.constants[5] = 0x2a ^ 0x2e;
        InfoBox.constants[6] = 0xc7 ^ 0x89 ^ (0xf6 ^ 0xbd);
        InfoBox.constants[7] = 0xe ^ 8;
        InfoBox.constants[8] = 0x56 ^ 0x51;
        InfoBox.constants[9] = 0x5c ^ 0x54;
        InfoBox.constants[10] = 0x92 ^ 0xb5 ^ (0xaf ^ 0x81);
        InfoBox.constants[11] = 8 + 73 - -68 + 28 ^ 78 + 100 - 161 + 169;
        InfoBox.constants[12] = 12 + 132 - 62 + 87 ^ 152 + 82 - 106 + 37;
        InfoBox.constants[13] = 32 + 1 - -124 + 44 ^ 103 + 96 - 108 + 105;
        InfoBox.constants[14] = 0xcc ^ 0xc2;
        InfoBox.constants[15] = 0x34 ^ 0x3b;
        InfoBox.constants[16] = 0xd0 ^ 0xc0;
        // Clears from 0x29ab the bits set in 0x28a9, leaving 0x102, which is 258, the base panel
        // width.
        InfoBox.constants[17] = ~0x28a9 & 0x29ab;
        InfoBox.constants[18] = 0x18 ^ 0xc;
        InfoBox.constants[19] = 0x33 ^ 0x22;
    }

    /**
     * Scales a count to a per-hour figure: count times 3,600,000 ms divided by the elapsed ms,
     * truncated by the int cast; 30 items after 30 minutes gives 30 × 3,600,000 / 1,800,000 = 60.
     */
    public long getHourlyRate(final int amountGained) {
        final Duration elapsedDuration = Duration.between(this.garden.getStarted(), Instant.now());
        // A zero duration returns 0 instead of dividing by zero elapsed time.
        if (!elapsedDuration.isZero()) {
            return (int)((double) amountGained * Duration.ofHours(1L).toMillis() / elapsedDuration.toMillis());
        }
        return 0L;
    }

    /**
     * Guice supplies the plugin and config; the constructor is private, so outside classes get an
     * instance through injection.
     */
    @Inject
    private InfoBox(final SquireSorceressGarden plugin, final SquireSorceressGardenConfig config) {
        this.garden = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        // Anchors the panel in the bottom-left overlay slot.
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Like decryptDes, but it uses the full digest as the key with no truncation; it also decrypts
     * with mode constants[3] and returns null on any failure.
     */
    private static String decryptWithDigestKey(final String input, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills slots 0 to 16 of the 17-slot array, each through one of the three decoders; the
     * mapping from slot to decoder is fixed here and must match the stored inputs.
     */
    private static void initStrings() {
        (InfoBox.strings = new String[InfoBox.constants[19]])[InfoBox.constants[1]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[2]] = decryptWithDigestKey("", "");
        InfoBox.strings[InfoBox.constants[3]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[4]] = decryptWithDigestKey("", "");
        InfoBox.strings[InfoBox.constants[5]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[6]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[7]] = decryptDes("", "");
        InfoBox.strings[InfoBox.constants[8]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[9]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[10]] = decryptDes("", "");
        InfoBox.strings[InfoBox.constants[0]] = decryptDes("", "");
        InfoBox.strings[InfoBox.constants[11]] = decryptDes("", "");
        InfoBox.strings[InfoBox.constants[12]] = decodeXorString("", "");
        InfoBox.strings[InfoBox.constants[13]] = decryptWithDigestKey("", "");
        InfoBox.strings[InfoBox.constants[14]] = decryptWithDigestKey("", "");
        InfoBox.strings[InfoBox.constants[15]] = decryptWithDigestKey("", "");
        InfoBox.strings[InfoBox.constants[16]] = decodeXorString("", "");
    }

    /**
     * Plain less-than, used as the loop test in decodeXorString.
     */
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    static {
        // Order matters: initStrings sizes and indexes its array with constants, and the decoders
        // read constants[1], [3] and [9], so initConstants must run first.
        initConstants();
        initStrings();
    }
}
