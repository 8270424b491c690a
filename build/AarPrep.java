/*
 * main drives everything in one pass, and later steps read static state that earlier ones fill.
 * loadFramework fills fw before any AAR is sanitized, and collectMacros refills macros for each
 * AAR before that AAR's res entries go through sanitize. libSymbols maps each library package to
 * its R.txt for finishR. An AAR is unpacked only while its .done stamp is absent, so reruns reuse
 * earlier output and skip the sanitizer. When the app pins attr off type 1, rewritePublicIds and
 * TypeSwap bracket the single aapt run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run as a JDK single-file program from exec-maven-plugin):
 *  1. for every AAR in the list: unpack classes.jar (+ libs/*.jar) into the class output dir,
 *     copy res/ (dropping what the API-29 framework-res cannot resolve), read its package;
 *  2. run Debian's aapt (v1) once over app res + all library res: R.java for the app and every
 *     library package (--extra-packages) and the resources .ap_ for Robolectric.
 *
 * args: aarListFile targetDir classesDir appResDir manifest frameworkRes appRPackagesFile
 *  3. writes an R class for each package in appRPackagesFile (the app's own code packages) with the
 *     app's own symbols (those no library declares, and every name pinned in public.xml).
 */
public class AarPrep {
  /**
   * Only AARs whose R.txt is non-empty and whose manifest names a package get an entry. A later
   * AAR with the same package replaces the earlier R.txt.
   */
  static Map<String, Path> libSymbols = new LinkedHashMap<>();   // library package -> its R.txt
  /**
   * Filled from the seventh argument. Each package gets the app's R unless a library also claims
   * it.
   */
  static Set<String> appPkgs = new LinkedHashSet<>();             // app code packages that read R
  /**
   * Filled by loadFramework before any AAR is sanitized. known() answers only from this set, so an
   * empty set makes every android: reference count as missing.
   */
  static Set<String> fw = new HashSet<>();           // "attr/lStar"-style public framework names
  static int dropped = 0;
  /**
   * Holds one line per sanitizer replacement: the entry path, a colon, and the matched text with
   * its whitespace collapsed.
   */
  static List<String> dropLog = new ArrayList<>();

  /**
   * Arguments in order: AAR list, target dir, class output dir, app res dir, app manifest,
   * framework-res apk, app R packages file.
   */
  public static void main(String[] a) throws Exception {
    Path aarList = Paths.get(a[0]), target = Paths.get(a[1]), classes = Paths.get(a[2]);
    Path appRes = Paths.get(a[3]), manifest = Paths.get(a[4]);
    String frameworkRes = a[5];
    // The # test looks at the untrimmed line, so only a # in the first column marks a comment.
    for (String l : Files.readAllLines(Paths.get(a[6]))) if (!l.isBlank() && !l.startsWith("#")) appPkgs.add(l.trim());
    // Must run before the AAR loop because sanitize consults fw. While framework-public.txt
    // exists, aapt is not asked again.
    loadFramework(frameworkRes, target.resolve("framework-public.txt"));

    String list = Files.readString(aarList).trim();
    List<String> aars = new ArrayList<>();
    // Accepts both a colon-separated classpath and one path per line; "a.jar:b.aar\nc.aar" yields
    // b.aar and c.aar.
    for (String s : list.split("[:\\n]")) if (s.endsWith(".aar")) aars.add(s.trim());

    List<String> resDirs = new ArrayList<>();
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    Files.createDirectories(classes);
    for (String aar : aars) {
      // For example, a path ending in lib.aar unpacks to target/aar/lib.
      String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
      Path out = target.resolve("aar").resolve(name);
      // The stamp is written only after every entry is extracted. An interrupted extraction
      // therefore has no stamp, is wiped by deleteTree and is redone, while a stamped AAR is not
      // read again.
      Path stamp = out.resolve(".done");
      if (!Files.exists(stamp)) {
        deleteTree(out);
        Files.createDirectories(out);
        try (ZipFile z = new ZipFile(aar)) {
          // Macros are scoped to one AAR. The map is cleared and refilled from all of its values
          // XML before any entry is sanitized, since a reference can come earlier in the archive
          // than its definition.
          macros.clear();
          for (ZipEntry e : Collections.list(z.entries()))
            if (e.getName().matches("res/values[^/]*/.*\\.xml")) collectMacros(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Every jar of every AAR unzips into the one shared class dir, so a class present
            // twice keeps the copy extracted last.
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              try (InputStream in = z.getInputStream(e)) { unzipClasses(in, classes); }
            } else if (n.startsWith("res/")) {
              byte[] data = z.getInputStream(e).readAllBytes();
              // The where string doubles as the log prefix and as the source of the res subdir.
              // For "lib/res/values/values.xml", sanitize reads the dir "values".
              data = sanitize(name + "/" + n, data);
              if (data == null) continue;
              Path p = out.resolve(n);
              Files.createDirectories(p.getParent());
              Files.write(p, data);
            } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("assets/")) {
              Path p = out.resolve(n);
              Files.createDirectories(p.getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
            }
          }
        }
        Files.writeString(stamp, aar);
      }
      Path rtxt = out.resolve("R.txt");
      // A missing or empty R.txt means the library gets no R class, though its res dir still goes
      // to aapt.
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
      if (hasSymbols) {
        // The first package="..." in the library manifest is taken. A manifest without one leaves
        // the library out of pkgs and libSymbols.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
        if (m.find()) { pkgs.add(m.group(1)); libSymbols.put(m.group(1), rtxt); }
      }
    }
    String appPkg = null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (m.find()) appPkg = m.group(1);
    // Removing the app package keeps finishR from writing a library R over the R.java aapt
    // generates for the app. A manifest with no package leaves appPkg null, and nothing is
    // removed.
    pkgs.remove(appPkg);
    if (!dropLog.isEmpty()) Files.write(target.resolve("aar-res-dropped.txt"), dropLog);

    // aapt1 insists that 'attr' is type 0x01 ("First type is not attr!"). If public.xml pins attr
    // elsewhere (AGP/aapt2 layout: anim=0x01, attr=0x04), compile with the two type ids swapped and
    // swap them back afterwards in resources.arsc, the compiled XML files and the R sources.
    Path appResCopy = target.resolve("app-res");
    deleteTree(appResCopy);
    // For example, an attr id of 0x7f040000 gives 4, so types 1 and 4 are swapped. A result of 0
    // or 1 leaves swapA at 0, which finishR reads as no swap.
    int attrType = copyAppRes(appRes, appResCopy);
    int swapA = 0, swapB = 0;
    if (attrType > 1) { swapA = 1; swapB = attrType; rewritePublicIds(appResCopy, swapA, swapB); }
    // From here on, aapt and finishR see only the copy, and the source res dir stays untouched.
    appRes = appResCopy;

    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    // -m places R.java in package dirs under -J. --non-constant-id makes the fields non-final, so
    // javac does not inline them. --auto-add-overlay lets later -S dirs add resources the first
    // lacks.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--non-constant-id", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-S", appRes.toString()));
    // The library dirs follow the app copy, and aapt takes the first match from left to right, so
    // an app resource overrides a library one of the same name.
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    // library R classes are written below from R.txt (only each library's own symbols, like AGP),
    // not with --extra-packages (which copies the whole app R into every package: ~2.5 MB each)
    cmd.addAll(List.of("-J", gen.toString(),
        "--output-text-symbols", target.toString(), "-F", target.resolve("resources.ap_").toString()));
    // The saved command lets aapt be rerun by hand. --output-text-symbols puts the R.txt that
    // finishR reads into the target dir.
    Files.write(target.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    System.out.println("[aar-prep] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, "
        + pkgs.size() + " R packages, " + dropLog.size() + " sanitizer edits (target/aar-res-dropped.txt)");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // A failing aapt ends the JVM with aapt's own exit code, so the calling build step fails and
    // finishR never runs.
    if (rc != 0) { System.err.println("[aar-prep] aapt failed: " + rc); System.exit(rc); }
    finishR(gen, target.resolve("R.txt"), swapA, swapB, pkgs, appPkg);
  }

  /**
   * Undoes any type swap first, then derives every R source from the app R.txt, the single source
   * of final ids.
   */
  static void finishR(Path gen, Path appRtxt, int swapA, int swapB, Set<String> pkgs, String appPkg) throws IOException {
    // The swap must be undone before R.txt is read below. The ap_, the generated Java and R.txt
    // are rewritten together so code and resources agree on ids.
    if (swapA != 0) {
      TypeSwap ts = new TypeSwap(swapA, swapB);
      ts.rewriteApk(appRtxt.resolveSibling("resources.ap_"));
      try (var w = Files.walk(gen)) {
        for (Path f : (Iterable<Path>) w.filter(x -> x.toString().endsWith(".java"))::iterator) ts.rewriteText(f);
      }
      ts.rewriteText(appRtxt);
      System.out.println("[aar-prep] swapped resource type ids 0x" + Integer.toHexString(swapA) + " <-> 0x"
          + Integer.toHexString(swapB) + " (" + ts.values + " values, " + ts.xmlFiles + " xml files)");
    }
    // final ids by "type name"
    Map<String, String> ids = new HashMap<>();
    for (String l : Files.readAllLines(appRtxt)) {
      // Lines look like "int attr colorAccent 0x7f040001" or "int[] styleable Foo { 0x7f040001,
      // 0x7f040002 }". The limit of 4 keeps a whole array literal in f[3].
      String[] f = l.split(" ", 4);
      if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
    }
    int missing = 0;
    // A library R class lists only its own R.txt symbols, but with the values aapt gave the app,
    // so library code and app resources share ids.
    for (String pkg : pkgs) {
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String l : Files.readAllLines(libSymbols.get(pkg))) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        String v = ids.get(f[1] + " " + f[2]);
        // A library symbol that the app table lacks gets no field and is only counted.
        if (v == null) { missing++; continue; }
        boolean arr = f[0].equals("int[]");
        byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(arr ? "int[] " : "int ")
            .append(f[2]).append(" = ").append(arr ? v.replace("{", "{").replace("}", "}") : v).append(";\n");
      }
      // Nested classes come out in type-name order because byType is a TreeMap. Fields are public
      // static but not final, matching the non-constant ids.
      StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      byType.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n    private ")
          .append(t).append("() {}\n").append(body).append("  }\n"));
      src.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src);
    }
    System.out.println("[aar-prep] wrote " + pkgs.size() + " library R classes (" + missing + " library symbols not in the app table)");
    // libNames gathers every type and name key from all library R.txt files, and pinned gathers
    // every name the app's public.xml declares.
    Set<String> libNames = new HashSet<>(), pinned = new HashSet<>();
    for (Path r : libSymbols.values())
      for (String l : Files.readAllLines(r)) { String[] f = l.split(" ", 4); if (f.length == 4) libNames.add(f[1] + " " + f[2]); }
    // Matches only <public> tags that write type before name. Names may contain dots.
    Pattern pub = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"([\\w.]+)\"");
    try (var w = Files.walk(appRtxt.resolveSibling("app-res"))) {
      for (Path f : (Iterable<Path>) w.filter(x -> x.toString().endsWith(".xml"))::iterator) {
        Matcher pm = pub.matcher(Files.readString(f));
        while (pm.find()) pinned.add(pm.group(1) + " " + pm.group(2));
      }
    }
    Map<String, StringBuilder> appTypes = new TreeMap<>();
    for (String l : Files.readAllLines(appRtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length < 4) continue;
      String key = f[1] + " " + f[2];
      // For example, "attr colorPrimary" listed by a library is left out unless public.xml pins
      // it, while an app-only "layout main" stays.
      if (libNames.contains(key) && !pinned.contains(key)) continue;
      boolean arr = f[0].equals("int[]");
      appTypes.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(arr ? "int[] " : "int ")
          .append(f[2]).append(" = ").append(f[3]).append(";\n");
    }
    // Every listed package gets the same body. A package equal to the manifest package replaces
    // the R.java that aapt wrote there.
    for (String pkg : appPkgs) {
      // A package that a library also claims keeps its library R.
      if (pkgs.contains(pkg)) continue;
      StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      appTypes.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n    private ")
          .append(t).append("() {}\n").append(body).append("  }\n"));
      src.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src);
    }
    System.out.println("[aar-prep] wrote " + appPkgs.size() + " app R classes");
  }

  /** Copies the app's res dir; returns the type byte that values public.xml gives 'attr' (0 if none). */
  static int copyAppRes(Path from, Path to) throws IOException {
    int attr = 0;
    // Captures the type byte of an attr id, such as 04 from id="0x7f040012". The id attribute must
    // follow type="attr" in the tag.
    Pattern pub = Pattern.compile("<public\\s+type=\"attr\"[^>]*id=\"0x7f([0-9a-fA-F]{2})");
    try (var w = Files.walk(from)) {
      for (Path f : (Iterable<Path>) w::iterator) {
        Path t = to.resolve(from.relativize(f).toString());
        // Files.walk visits a directory before its contents, so each target dir exists before
        // files are copied into it.
        if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        // Only XML under values* dirs is scanned. If several files pin attr, the one walked last
        // decides.
        if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
          Matcher m = pub.matcher(Files.readString(f));
          if (m.find()) attr = Integer.parseInt(m.group(1), 16);
        }
      }
    }
    return attr;
  }

  static void rewritePublicIds(Path res, int a, int b) throws IOException {
    Pattern id = Pattern.compile("id=\"0x7f([0-9a-fA-F]{2})");
    try (var w = Files.walk(res)) {
      for (Path f : (Iterable<Path>) w::iterator) {
        // Only values XML containing <public is rewritten, in place in the copied res dir, and
        // every id="0x7f.." in such a file is affected.
        if (Files.isDirectory(f) || !f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
        String s = Files.readString(f);
        if (!s.contains("<public")) continue;
        Matcher m = id.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          int t = Integer.parseInt(m.group(1), 16);
          // With a=1 and b=4, 0x7f040012 becomes 0x7f010012, 0x7f010003 becomes 0x7f040003, and
          // 0x7f020000 stays. Only the two hex digits after 0x7f change.
          t = t == a ? b : t == b ? a : t;
          m.appendReplacement(sb, String.format("id=\"0x7f%02x", t));
        }
        m.appendTail(sb);
        Files.writeString(f, sb.toString());
      }
    }
  }

  static void loadFramework(String apk, Path cache) throws Exception {
    if (!Files.exists(cache)) {
      // Merging stderr into the stream read below drains both outputs before waitFor.
      Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
      List<String> names = new ArrayList<>();
      // Keeps framework (0x01) specs whose flags read exactly 0x40000000, the public flag, as
      // "type/name", for example "attr/textColorPrimary".
      Pattern sp = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z]+/[A-Za-z0-9_.]+): flags=0x40000000");
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String l; (l = r.readLine()) != null; ) { Matcher m = sp.matcher(l); if (m.find()) names.add(m.group(1)); }
      }
      int rc = p.waitFor();
      if (rc != 0) throw new IOException("aapt dump resources failed: " + rc);
      Files.createDirectories(cache.getParent());
      // The cache is written only after aapt succeeded, so a failed dump is retried on the next
      // run.
      Files.write(cache, names);
    }
    fw.addAll(Files.readAllLines(cache));
  }

  // ---- sanitizer: drop the few things that need a newer framework than API 29 ----
  static final Pattern DIR_API = Pattern.compile("-v(\\d+)(?:-|$)");
  static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(attr|color|dimen|drawable|string|style|integer|bool|id|layout|anim|animator|interpolator|array|fraction|font|mipmap|raw|xml|plurals|transition)/)?([A-Za-z0-9_.]+)");

  static boolean known(String type, String name) { return fw.contains(type + "/" + name); }

  /**
   * Returns true when every android reference in the text names a public framework resource, or
   * when the text has none. An untyped reference such as ?android:textColorPrimary is checked as
   * an attr.
   */
  static boolean refsKnown(String text) {
    Matcher m = ANDROID_REF.matcher(text);
    while (m.find()) {
      String type = m.group(1) == null ? "attr" : m.group(1);
      if (!known(type, m.group(2))) return false;
    }
    return true;
  }

  static byte[] sanitize(String where, byte[] data) {
    String path = where.substring(where.indexOf("/res/") + 5);
    String dir = path.substring(0, path.indexOf('/'));
    // Only XML is edited. Images and other files pass through byte for byte.
    if (!path.endsWith(".xml")) return data;
    String s = new String(data, StandardCharsets.UTF_8), orig = s;
    // API 31+ system colors (Material You) do not exist in API-29 framework-res: a fixed grey stands in
    s = replaceAll(s, Pattern.compile("@android:color/([A-Za-z0-9_]+)"), mm -> known("color", mm.group(1)) ? null : "#FF808080", where);
    // aapt2-only syntax: <macro> (material >= 1.8) -> inline the macro values, drop the definitions
    if (!macros.isEmpty() && s.contains("@macro/")) {
      // Each @macro/name is replaced by its expanded value. quoteReplacement keeps any $ or \ in
      // the value literal.
      Matcher mm = MACRO_REF.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(expandMacro(mm.group(1), 0)));
      mm.appendTail(sb);
      s = sb.toString();
    }
    if (dir.startsWith("values")) {
      s = s.replaceAll("(?s)\\s*<macro name=\"[^\"]+\">.*?</macro>", "");
      // aapt2-only shorthand <id name="x"/> -> <item type="id" name="x"/>
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // aapt1 takes a fraction dimen only in the <item type="dimen"> form
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      // an android: attr inside declare-styleable must not carry a format for aapt (it would redefine it)
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[A-Za-z0-9_]+)\"", "<attr name=\"$1\"");
      // Handles the same case as the line above, for tags that write name before format.
      s = s.replaceAll("<attr name=\"(android:[A-Za-z0-9_]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      // <attr name="android:X"/> in declare-styleable, <item name="android:X">, items referring to missing android res
      s = replaceAll(s, Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL),
          // keep the styleable index (library code reads R.styleable.X_android_lStar): a never-set app attr of that name
          mm -> known("attr", mm.group(1)) ? null
              : "<attr name=\"android_" + mm.group(1) + "\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>", where);
      // A style item that sets an android attr stays only if that attr is public and its value
      // names only public framework resources. Otherwise the whole item is removed and logged.
      s = replaceAll(s, Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL),
          mm -> known("attr", mm.group(1)) && refsKnown(mm.group(2)) ? null : "", where);
      // Any item whose plain-text value, with no child tags, names a missing framework resource is
      // removed, whatever its own name.
      s = replaceAll(s, Pattern.compile("<item name=\"([A-Za-z0-9_.:]+)\"[^>]*?>([^<]*)</item>", Pattern.DOTALL),
          mm -> refsKnown(mm.group(2)) ? null : "", where);
    } else {
      // aapt2 accepts forward references @id/x to ids declared later with @+id; aapt1 does not
      s = s.replace("\"@id/", "\"@+id/");
      // attributes android:X="..." with X unknown, or values naming missing android resources
      s = replaceAll(s, Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"([^\"]*)\""),
          mm -> known("attr", mm.group(1)) && refsKnown(mm.group(2)) ? null : "", where);
      // Covers every prefixed attribute, app: and tools: included. xmlns declarations survive
      // because their URI holds no android reference.
      s = replaceAll(s, Pattern.compile("\\s+[a-zA-Z0-9_]+:[A-Za-z0-9_]+\\s*=\\s*\"([^\"]*)\""),
          mm -> refsKnown(mm.group(1)) ? null : "", where);
    }
    // An unedited file keeps its original bytes rather than being re-encoded.
    return s.equals(orig) ? data : s.getBytes(StandardCharsets.UTF_8);
  }

  static final Map<String, String> macros = new HashMap<>();
  static final Pattern MACRO_DEF = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * A later definition of the same name replaces an earlier one. Values are stored trimmed.
   */
  static void collectMacros(String s) {
    Matcher m = MACRO_DEF.matcher(s);
    while (m.find()) macros.put(m.group(1), m.group(2).trim());
  }
  static String expandMacro(String name, int depth) {
    String v = macros.get(name);
    if (v == null || depth > 10) throw new IllegalStateException("unknown macro " + name);
    Matcher m = MACRO_REF.matcher(v);
    return m.matches() ? expandMacro(m.group(1), depth + 1) : v;
  }

  interface Repl { String apply(Matcher m); }
  /**
   * The callback keeps a match by returning null. Any other result, the empty string included,
   * replaces the match and is logged.
   */
  static String replaceAll(String s, Pattern p, Repl f, String where) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String r = f.apply(m);
      if (r == null) r = m.group();
      else dropLog.add(where + ": " + m.group().replaceAll("\\s+", " ").trim());
      m.appendReplacement(sb, Matcher.quoteReplacement(r));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static void unzipClasses(InputStream in, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // Jar manifests and signature files are skipped. Every other entry lands at its own path,
      // overwriting a file of the same name.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
      Path p = dest.resolve(n).normalize();
      // An entry whose normalized path leaves dest, such as ../x.class, is skipped.
      if (!p.startsWith(dest)) continue;
      // two AARs may ship the same META-INF/x.kotlin_module: keep both, kotlinc reads every *.kotlin_module
      for (int i = 2; n.endsWith(".kotlin_module") && Files.exists(p); i++)
        p = dest.resolve(n.replace(".kotlin_module", "_" + i + ".kotlin_module"));
      // By now p may name a renamed copy: a second x.kotlin_module becomes x_2.kotlin_module, and
      // a third becomes x_3.
      Files.createDirectories(p.getParent());
      Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var w = Files.walk(p)) {
      // Reverse path order puts every file before the directory that holds it, so directories are
      // empty when deleted. Failed deletes are ignored.
      w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}

/** Swaps two resource type ids of package 0x7f in a compiled resource apk (arsc + binary XML) and in R sources. */
class TypeSwap {
  /**
   * a and b are the two type ids to exchange. values and xmlFiles count the changed ids and the
   * patched XML files for the log.
   */
  final int a, b;
  int values, xmlFiles;
  TypeSwap(int a, int b) { this.a = a; this.b = b; }

  int mapType(int t) { return t == a ? b : t == b ? a : t; }
  /**
   * Only ids of package 0x7f change, in bits 16-23: with a=1 and b=4, 0x7f010005 becomes
   * 0x7f040005. values counts only ids whose type changed.
   */
  int mapId(int id) {
    if ((id >>> 24) != 0x7f) return id;
    int t = (id >>> 16) & 0xff, n = mapType(t);
    if (n != t) values++;
    return (id & 0xff00ffff) | (n << 16);
  }

  /**
   * Rewrites every lower-case 0x7fTTEEEE literal. A missing file is ignored.
   */
  void rewriteText(Path f) throws IOException {
    if (!Files.exists(f)) return;
    String s = Files.readString(f);
    Matcher m = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, String.format("0x7f%02x%s", mapType(Integer.parseInt(m.group(1), 16)), m.group(2)));
    m.appendTail(sb);
    Files.writeString(f, sb.toString());
  }

  /**
   * Writes each entry to a sibling .tmp zip, patching resources.arsc and binary XML on the way,
   * then moves the result over the original.
   */
  void rewriteApk(Path apk) throws IOException {
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
      for (ZipEntry e : Collections.list(in.entries())) {
        byte[] d = in.getInputStream(e).readAllBytes();
        // ByteBuffer.wrap shares the array, so the in-place edits land in d, which is what gets
        // written.
        if (e.getName().equals("resources.arsc")) arsc(java.nio.ByteBuffer.wrap(d).order(java.nio.ByteOrder.LITTLE_ENDIAN));
        else if (e.getName().endsWith(".xml") && d.length > 8 && (d[0] & 0xff) == 3 && d[1] == 0) {
          // Only .xml entries that start with binary XML chunk type 3 are patched. Text XML is
          // copied unchanged.
          xml(java.nio.ByteBuffer.wrap(d).order(java.nio.ByteOrder.LITTLE_ENDIAN)); xmlFiles++;
        }
        ZipEntry n = new ZipEntry(e.getName());
        // A STORED entry needs its size and CRC set before putNextEntry. Deflated entries get both
        // from ZipOutputStream.
        if (e.getMethod() == ZipEntry.STORED) {
          n.setMethod(ZipEntry.STORED); n.setSize(d.length); n.setCompressedSize(d.length);
          CRC32 c = new CRC32(); c.update(d); n.setCrc(c.getValue());
        }
        out.putNextEntry(n); out.write(d); out.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Only data types 1, 2, 7 and 8 (reference, attribute and their dynamic forms) hold a resource
   * id.
   */
  void value(java.nio.ByteBuffer d, int at) {   // Res_value at 'at': size u16, res0 u8, dataType u8, data u32
    int type = d.get(at + 3) & 0xff;
    if (type == 1 || type == 2 || type == 7 || type == 8) d.putInt(at + 4, mapId(d.getInt(at + 4)));
  }

  /**
   * Walks the top-level table chunks by their sizes and patches each package chunk (type 0x0200).
   */
  void arsc(java.nio.ByteBuffer d) {
    int headerSize = d.getShort(2) & 0xffff, size = d.getInt(4);
    for (int pos = headerSize; pos < size; pos += d.getInt(pos + 4))
      if ((d.getShort(pos) & 0xffff) == 0x0200) pkg(d, pos);
  }

  void pkg(java.nio.ByteBuffer d, int p) {
    if (d.getInt(p + 8) != 0x7f) return;
    int headerSize = d.getShort(p + 2) & 0xffff, size = d.getInt(p + 4);
    // The typeStrings offset follows the package id and the 128-char UTF-16 name, and it is
    // relative to the package chunk.
    int typeStrings = p + d.getInt(p + 8 + 4 + 256);
    // swap the two names in the type string pool by swapping their offsets
    int count = d.getInt(typeStrings + 8), offs = typeStrings + (d.getShort(typeStrings + 2) & 0xffff);
    if (a > count || b > count) throw new IllegalStateException("type ids beyond type string pool: " + count);
    // Type id t is named by string t-1. With a=1 and b=4, offsets 0 and 3 are exchanged, so each
    // type keeps its name under its new id.
    int oa = d.getInt(offs + 4 * (a - 1)), ob = d.getInt(offs + 4 * (b - 1));
    d.putInt(offs + 4 * (a - 1), ob); d.putInt(offs + 4 * (b - 1), oa);
    // The string pools are walked too, but only type spec (0x0202) and type (0x0201) chunks are
    // changed.
    for (int pos = p + headerSize; pos < p + size; pos += d.getInt(pos + 4)) {
      int type = d.getShort(pos) & 0xffff;
      if (type == 0x0202) d.put(pos + 8, (byte) mapType(d.get(pos + 8) & 0xff));          // typeSpec id
      else if (type == 0x0201) {                                                            // type
        d.put(pos + 8, (byte) mapType(d.get(pos + 8) & 0xff));
        int hs = d.getShort(pos + 2) & 0xffff, n = d.getInt(pos + 12), entriesStart = pos + d.getInt(pos + 16);
        // Sparse chunks use a different offset table layout and are refused.
        if ((d.get(pos + 9) & 0x01) != 0) throw new IllegalStateException("sparse type chunk");
        for (int i = 0; i < n; i++) {
          int off = d.getInt(pos + hs + 4 * i);
          // An offset of -1 means this configuration has no value for the entry.
          if (off == -1) continue;
          int e = entriesStart + off, esize = d.getShort(e) & 0xffff, flags = d.getShort(e + 2) & 0xffff;
          if ((flags & 0x0001) != 0) {                                                      // bag
            d.putInt(e + 8, mapId(d.getInt(e + 8)));                                        // parent
            int cnt = d.getInt(e + 12);
            // Each map item is 12 bytes: the attribute id, then an 8-byte Res_value.
            for (int k = 0, m = e + esize; k < cnt; k++, m += 12) {
              d.putInt(m, mapId(d.getInt(m)));                                              // key (attr / enum id)
              value(d, m + 4);
            }
          } else value(d, e + esize);
        }
      }
    }
  }

  /**
   * Walks the chunks after the XML header, remapping the attribute resource map and the typed
   * values of attributes and CDATA.
   */
  void xml(java.nio.ByteBuffer d) {
    int size = d.getInt(4);
    for (int pos = d.getShort(2) & 0xffff; pos < size; pos += d.getInt(pos + 4)) {
      int type = d.getShort(pos) & 0xffff, hs = d.getShort(pos + 2) & 0xffff, csize = d.getInt(pos + 4);
      if (type == 0x0180) for (int i = pos + hs; i < pos + csize; i += 4) d.putInt(i, mapId(d.getInt(i)));
      else if (type == 0x0102) {
        // Reads attributeStart, attributeSize and attributeCount from the attribute extension.
        // Each attribute's typed value sits 12 bytes in, after its namespace, name and raw value.
        int ext = pos + hs, start = d.getShort(ext + 8) & 0xffff, asize = d.getShort(ext + 10) & 0xffff;
        int count = d.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < count; i++) value(d, ext + start + i * asize + 12);
      } else if (type == 0x0104) value(d, pos + hs + 4);
    }
  }
}
