/*
 * Checks and reproduces Android resource ids at build time, in one of two modes chosen by the
 * first argument. The stable-ids mode parses committed R sources and writes sorted
 * "package:type/name = id" lines. The generate mode first compares every committed R value with
 * the linked R.txt table and fails with the full list of differences. It then writes an R class
 * for each library directory whose package is not yet covered, taking the symbols from the
 * library's own R.txt and the values from the linked table. Both sources pass through normalise,
 * so values compare as plain strings.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build tool run by scripts/resources.sh with `java scripts/RClasses.java`.
 *
 * <pre>
 * stable-ids OUT APP_PACKAGE COMMITTED_R...      ids of the committed R classes, for aapt2 --stable-ids
 * generate R_TXT OUT_DIR COMMITTED_R... -- AAR_DIR...
 *     fails where a committed id differs from the linked table (aapt2 --output-text-symbols),
 *     then writes the R class of every other library package with the table's values for its symbols
 * </pre>
 */
public class RClasses {
    /**
     * Three alternatives, matched in file order: group 1 is the package, group 2 a class name, and
     * groups 3 and 4 a "public static int" or "public static int[]" field with its optional
     * initialiser. Because a nested class such as "attr" matches after the outer R, each field is
     * keyed by the closest preceding class.
     */
    private static final Pattern MEMBER = Pattern.compile(
            "^package\\s+([\\w.]+);|class\\s+(\\w+)|public static int(?:\\[])?\\s+(\\w+)(?:\\s*=\\s*([^;]+))?;",
            Pattern.MULTILINE);
    /**
     * Only the first package attribute found in the manifest text is used.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([\\w.]+)\"");

    public static void main(String[] args) throws IOException {
        if (args[0].equals("stable-ids")) {
            writeStableIds(Path.of(args[1]), args[2], List.of(args).subList(3, args.length));
        } else {
            // The committed files sit between index 3 and the "--" separator, and the library
            // directories follow it, so generate needs the separator to be present.
            int split = List.of(args).indexOf("--");
            generate(Path.of(args[1]), Path.of(args[2]), List.of(args).subList(3, split),
                    List.of(args).subList(split + 1, args.length));
        }
    }

    /** Reads a committed R.java into "type name" -> value, normalised as R.txt values are. */
    private static Committed readCommitted(String file) throws IOException {
        Committed committed = new Committed();
        Matcher m = MEMBER.matcher(Files.readString(Path.of(file)));
        // Stays null until the first class declaration is found, so a field that comes before any
        // class would be keyed "null name".
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) {
                committed.packageName = m.group(1);
            } else if (m.group(2) != null) {
                type = m.group(2);
            } else {
                // A field without a value (styleable index 0) reads as 0.
                committed.values.put(type + " " + m.group(3), normalise(m.group(4) == null ? "0" : m.group(4).trim()));
            }
        }
        return committed;
    }

    private static void writeStableIds(Path out, String appPackage, List<String> committedFiles) throws IOException {
        // The TreeSet sorts and de-duplicates, so a resource found in two committed files yields
        // one line and the output order does not depend on argument order.
        Set<String> lines = new TreeSet<>();
        for (String file : committedFiles) {
            for (Map.Entry<String, String> entry : readCommitted(file).values.entrySet()) {
                String[] typeAndName = entry.getKey().split(" ");
                // Styleable entries hold arrays and attribute indices rather than single resource
                // ids, so they are left out of the stable-ids file.
                if (typeAndName[0].equals("styleable")) {
                    continue;
                }
                // A style field's '_' stands for the '.' of the resource name.
                String name = typeAndName[0].equals("style") ? typeAndName[1].replace('_', '.') : typeAndName[1];
                // Example: app package "a.b", key "style Theme_App" and value 0x7f0f0001 give
                // "a.b:style/Theme.App = 0x7f0f0001".
                lines.add(appPackage + ":" + typeAndName[0] + "/" + name + " = " + entry.getValue());
            }
        }
        Files.write(out, lines);
    }

    private static void generate(Path rTxt, Path outDir, List<String> committedFiles, List<String> aarDirs)
            throws IOException {
        // Keys are "type name" and values are normalised, the same shape readCommitted produces,
        // so the lookup below matches like for like.
        Map<String, String> table = readRTxt(rTxt);
        Set<String> done = new TreeSet<>();
        List<String> mismatches = new ArrayList<>();
        for (String file : committedFiles) {
            Committed committed = readCommitted(file);
            // Packages recorded here are never regenerated from a library directory later.
            done.add(committed.packageName);
            committed.values.forEach((key, value) -> {
                // A committed symbol the table lacks looks up as null, so it is reported as
                // "linked null".
                if (!value.equals(table.get(key))) {
                    mismatches.add(committed.packageName + ".R " + key + ": committed " + value + ", linked " + table.get(key));
                }
            });
        }
        // All mismatches are gathered before throwing, so one run lists every difference at once.
        if (!mismatches.isEmpty()) {
            throw new IllegalStateException("Committed R ids differ from the linked table:\n" + String.join("\n", mismatches));
        }
        for (String aarDir : aarDirs) {
            Path manifest = Path.of(aarDir, "AndroidManifest.xml");
            Path libraryRTxt = Path.of(aarDir, "R.txt");
            // A library with no manifest or an empty R.txt has no resources to expose, so no class
            // is written for it.
            if (!Files.exists(manifest) || !Files.exists(libraryRTxt) || Files.size(libraryRTxt) == 0) {
                continue;
            }
            Matcher m = PACKAGE.matcher(Files.readString(manifest));
            // done.add returns false for a package that is already committed or already written,
            // so when several directories share a package only the first produces a class.
            if (!m.find() || !done.add(m.group(1))) {
                continue;
            }
            // Only the library's symbol names are used; the values come from the linked table, so
            // the generated class matches the ids of the final app.
            writeRClass(outDir, m.group(1), readRTxt(libraryRTxt).keySet(), table);
        }
    }

    private static void writeRClass(Path outDir, String packageName, Set<String> keys, Map<String, String> table)
            throws IOException {
        // LinkedHashMap keeps the nested classes in the order their types first appear in the
        // library's R.txt.
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String key : keys) {
            String value = table.get(key);
            if (value == null) {
                // A symbol of an older dependency that the version linked here no longer has.
                continue;
            }
            String[] typeAndName = key.split(" ");
            // Arrays are recognised by the leading "{" that normalise gives them. For example,
            // "styleable Foo" with "{ 0x7f010001 }" becomes "public static final int[] Foo = {
            // 0x7f010001 };".
            types.computeIfAbsent(typeAndName[0], type -> new StringBuilder())
                    .append("        public static final int").append(value.startsWith("{") ? "[] " : " ")
                    .append(typeAndName[1]).append(" = ").append(value).append(";\n");
        }
        StringBuilder source = new StringBuilder("package " + packageName + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> source.append("    public static final class ").append(type)
                .append(" {\n").append(fields).append("    }\n"));
        source.append("}\n");
        // Package segments become directories, so "com.x" is written to outDir/com/x/R.java.
        Path file = outDir.resolve(packageName.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, source);
    }

    /** R.txt lines: "int type name 0x7f010000", "int[] styleable name { 0x.., 0x.. }", "int styleable name_attr 1". */
    private static Map<String, String> readRTxt(Path file) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            // A limit of 4 keeps the spaces inside an array value in parts[3]. Blank or short
            // lines give fewer parts and are skipped.
            String[] parts = line.trim().split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + " " + parts[2], normalise(parts[3]));
            }
        }
        return values;
    }

    /** Decimal (the committed R classes) and hex (R.txt) alike become "0x..", arrays "{ 0x.., .. }". */
    private static String normalise(String value) {
        if (!value.startsWith("{")) {
            // Decimal 2130771968 and hex "0x7f010000" both become "0x7f010000". parseUnsignedInt
            // also accepts hex ids with the top bit set.
            return hex(value.startsWith("0x") ? Integer.parseUnsignedInt(value.substring(2), 16) : Integer.parseInt(value));
        }
        List<String> values = new ArrayList<>();
        // Braces and whitespace are stripped and the rest is split on commas; empty pieces from a
        // "{ }" value are dropped.
        for (String part : value.replaceAll("[{}\\s]", "").split(",")) {
            if (!part.isEmpty()) {
                values.add(normalise(part));
            }
        }
        return "{ " + String.join(", ", values) + " }";
    }

    private static String hex(int value) {
        // Eight zero-padded lowercase digits, so 1 becomes "0x00000001" on both sides of the
        // comparison.
        return String.format("0x%08x", value);
    }

    /**
     * One parsed committed R class: its package and its "type name" to value map, in source order.
     */
    private static final class Committed {
        String packageName;
        final Map<String, String> values = new LinkedHashMap<>();
    }
}
