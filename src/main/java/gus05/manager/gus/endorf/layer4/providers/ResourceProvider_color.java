/*
 * Converts resource text into a java.awt.Color. It accepts, in any case, thirteen named Color
 * constants, each also with a ".darker" or ".brighter" suffix. Any other text is read as numbers:
 * three or four space-separated components, or one packed decimal RGB value.
 */
package gus05.manager.gus.endorf.layer4.providers;

import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;

import java.awt.Color;

public class ResourceProvider_color implements ResourceProvider {

    @Override
    public Object provideResource(Source s, String r) throws Exception {
        return this.retrieveColorFromString(r);
    }

    /**
     * Lowercased first so "Blue" and "BLUE.Darker" match the lowercase names below.
     */
    private Color retrieveColorFromString(String s) throws Exception {
        s = s.toLowerCase();
        if (s.equals("blue")) {
            return Color.BLUE;
        }
        if (s.equals("red")) {
            return Color.RED;
        }
        if (s.equals("black")) {
            return Color.BLACK;
        }
        if (s.equals("cyan")) {
            return Color.CYAN;
        }
        if (s.equals("dark_gray")) {
            return Color.DARK_GRAY;
        }
        if (s.equals("gray")) {
            return Color.GRAY;
        }
        if (s.equals("green")) {
            return Color.GREEN;
        }
        if (s.equals("light_gray")) {
            return Color.LIGHT_GRAY;
        }
        if (s.equals("magenta")) {
            return Color.MAGENTA;
        }
        if (s.equals("orange")) {
            return Color.ORANGE;
        }
        if (s.equals("pink")) {
            return Color.PINK;
        }
        if (s.equals("white")) {
            return Color.WHITE;
        }
        if (s.equals("yellow")) {
            return Color.YELLOW;
        }
        // Each suffixed form builds a new Color from the constant; darker scales each channel by
        // 0.7, so red (255,0,0) becomes (178,0,0).
        if (s.equals("blue.darker")) {
            return Color.BLUE.darker();
        }
        if (s.equals("red.darker")) {
            return Color.RED.darker();
        }
        if (s.equals("black.darker")) {
            return Color.BLACK.darker();
        }
        if (s.equals("cyan.darker")) {
            return Color.CYAN.darker();
        }
        if (s.equals("dark_gray.darker")) {
            return Color.DARK_GRAY.darker();
        }
        if (s.equals("gray.darker")) {
            return Color.GRAY.darker();
        }
        if (s.equals("green.darker")) {
            return Color.GREEN.darker();
        }
        if (s.equals("light_gray.darker")) {
            return Color.LIGHT_GRAY.darker();
        }
        if (s.equals("magenta.darker")) {
            return Color.MAGENTA.darker();
        }
        if (s.equals("orange.darker")) {
            return Color.ORANGE.darker();
        }
        if (s.equals("pink.darker")) {
            return Color.PINK.darker();
        }
        if (s.equals("white.darker")) {
            return Color.WHITE.darker();
        }
        if (s.equals("yellow.darker")) {
            return Color.YELLOW.darker();
        }
        if (s.equals("blue.brighter")) {
            return Color.BLUE.brighter();
        }
        if (s.equals("red.brighter")) {
            return Color.RED.brighter();
        }
        if (s.equals("black.brighter")) {
            return Color.BLACK.brighter();
        }
        if (s.equals("cyan.brighter")) {
            return Color.CYAN.brighter();
        }
        if (s.equals("dark_gray.brighter")) {
            return Color.DARK_GRAY.brighter();
        }
        if (s.equals("gray.brighter")) {
            return Color.GRAY.brighter();
        }
        if (s.equals("green.brighter")) {
            return Color.GREEN.brighter();
        }
        if (s.equals("light_gray.brighter")) {
            return Color.LIGHT_GRAY.brighter();
        }
        if (s.equals("magenta.brighter")) {
            return Color.MAGENTA.brighter();
        }
        if (s.equals("orange.brighter")) {
            return Color.ORANGE.brighter();
        }
        if (s.equals("pink.brighter")) {
            return Color.PINK.brighter();
        }
        if (s.equals("white.brighter")) {
            return Color.WHITE.brighter();
        }
        if (s.equals("yellow.brighter")) {
            return Color.YELLOW.brighter();
        }
        // Splits on single spaces, so "0 128 255" gives three parts and Color(0,128,255); doubled
        // spaces leave empty parts that fail to parse, and components outside 0 to 255 make Color
        // throw.
        String[] numbers = s.split(" ");
        int r;
        int g;
        int b;
        int alfa;
        if (numbers.length == 3) {
            r = Integer.parseInt(numbers[0]);
            g = Integer.parseInt(numbers[1]);
            b = Integer.parseInt(numbers[2]);
            return new Color(r, g, b);
        }
        // The fourth part is alpha, so "255 0 0 128" gives a half-transparent red.
        if (numbers.length == 4) {
            r = Integer.parseInt(numbers[0]);
            g = Integer.parseInt(numbers[1]);
            b = Integer.parseInt(numbers[2]);
            alfa = Integer.parseInt(numbers[3]);
            return new Color(r, g, b, alfa);
        }
        // Reached for a single number or for two or five parts; the latter still contain spaces
        // and throw NumberFormatException. A single value packs red in bits 16 to 23 with alpha
        // fixed at 255, so "16711680" (0xFF0000) gives red, while hex text such as "0xff0000" does
        // not parse.
        int rgb = Integer.parseInt(s);
        return new Color(rgb);
    }

}
