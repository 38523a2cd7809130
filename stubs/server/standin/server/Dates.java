/*
 * Date helpers of the stand-in backend (see StandInServer): relative dates in the data file, and the
 * lenient date parameters the app sends (days and months are not always zero-padded).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Dates {
    private static final Pattern TOKEN = Pattern.compile("\\{(today|month)([+-]\\d+)?\\}");
    private static final Pattern DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(\\D.*)?");
    private static final Pattern MONTH = Pattern.compile("(\\d{4})-(\\d{1,2})(-.*)?");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Dates() {
    }

    /** Replaces {today±N} (yyyy-MM-dd) and {month±N} (yyyy-MM) in every string of the tree. */
    static void resolve(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                JsonElement value = e.getValue();
                if (isText(value)) {
                    e.setValue(new JsonPrimitive(substitute(value.getAsString())));
                } else {
                    resolve(value);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                if (isText(array.get(i))) {
                    array.set(i, new JsonPrimitive(substitute(array.get(i).getAsString())));
                } else {
                    resolve(array.get(i));
                }
            }
        }
    }

    private static boolean isText(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString();
    }

    private static String substitute(String text) {
        if (text.indexOf('{') < 0) {
            return text;
        }
        Matcher m = TOKEN.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int offset = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
            String value = "today".equals(m.group(1)) ? LocalDate.now().plusDays(offset).toString()
                    : YearMonth.now().plusMonths(offset).toString();
            m.appendReplacement(out, value);
        }
        m.appendTail(out);
        return out.toString();
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String format(LocalDateTime time) {
        return time.format(DATE_TIME);
    }

    /** "2024-3-5", "2024-03-05" or "2024-03-05 10:00:00" as a date; null when it is none. */
    static LocalDate day(String text) {
        Matcher m = text == null ? null : DAY.matcher(text.trim());
        if (m == null || !m.matches()) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "2024-3" or "2024-03" (a day part is ignored) as a month; null when it is none. */
    static YearMonth month(String text) {
        Matcher m = text == null ? null : MONTH.matcher(text.trim());
        if (m == null || !m.matches()) {
            return null;
        }
        try {
            return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
