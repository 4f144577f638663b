import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The Android part of the Maven build, run in generate-sources by exec-maven-plugin as a
 * single-file Java program (java build/AndroidBuild.java key=value ...; JDK 11+ only, no
 * unzip/python needed):
 *
 * 1. unpacks every AAR Maven resolved (listed, in Maven's class-path order, by
 *    maven-dependency-plugin:build-classpath with includeTypes=aar) into unpackDir/NAME/;
 * 2. copies each AAR's classes.jar and libs/*.jar contents into target/classes (AARs of
 *    compile/runtime scope) or target/test-classes (test-only AARs such as
 *    androidx.test:monitor), which puts them on javac's and Surefire's class paths;
 * 3. runs Debian's aapt over the app's res/ plus every AAR's res/ (--auto-add-overlay, first
 *    -S wins, so the app overrides its libraries), writing the resource apk Robolectric loads
 *    and R.java for the app package and, via --extra-packages, for every AAR package (AAR
 *    classes.jar files ship without R classes).
 *
 * Each step skips work that is already up to date.
 */
public class AndroidBuild {
    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String s : argv) {
            int eq = s.indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("expected key=value, got " + s);
            }
            a.put(s.substring(0, eq), s.substring(eq + 1));
        }
        Path repo = Paths.get(req(a, "repo"));
        Path unpackDir = Paths.get(req(a, "unpackDir"));
        List<Path> mainAars = readList(Paths.get(req(a, "aars")));
        List<Path> testAars = readList(Paths.get(req(a, "testAars")));

        List<Path> mainDirs = new ArrayList<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, repo, unpackDir);
            mainDirs.add(dir);
            mergeClasses(dir, Paths.get(req(a, "classes")));
        }
        for (Path aar : testAars) {
            mergeClasses(unpack(aar, repo, unpackDir), Paths.get(req(a, "testClasses")));
        }
        aapt(a, mainDirs);
    }

    private static String req(Map<String, String> a, String key) {
        String v = a.get(key);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("missing argument " + key + "=...");
        }
        return v;
    }

    /** build-classpath writes one line of paths joined by the platform path separator. */
    private static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) {
            return out;
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return out;
        }
        for (String p : text.split(Pattern.quote(java.io.File.pathSeparator))) {
            if (!p.trim().isEmpty()) {
                out.add(Paths.get(p.trim()));
            }
        }
        return out;
    }

    /** groupId.artifactId-version, from the AAR's place in the local repository. */
    private static String dirName(Path aar, Path repo) {
        String file = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path abs = aar.toAbsolutePath().normalize();
        Path r = repo.toAbsolutePath().normalize();
        if (abs.startsWith(r)) {
            Path rel = r.relativize(abs); // group/path/artifactId/version/file.aar
            int n = rel.getNameCount();
            if (n >= 4) {
                StringBuilder group = new StringBuilder();
                for (int i = 0; i < n - 3; i++) {
                    group.append(i == 0 ? "" : ".").append(rel.getName(i));
                }
                return group + "." + file;
            }
        }
        return file;
    }

    private static Path unpack(Path aar, Path repo, Path unpackDir) throws IOException {
        Path dir = unpackDir.resolve(dirName(aar, repo));
        Path stamp = dir.resolve(".unpacked");
        if (Files.exists(stamp)
                && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
            return dir;
        }
        deleteTree(dir);
        Files.createDirectories(dir);
        extract(aar, dir, name -> true);
        Files.createFile(stamp);
        return dir;
    }

    /** An unpacked AAR's classes.jar and libs/*.jar. */
    private static List<Path> aarJars(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) {
            jars.add(aarDir.resolve("classes.jar"));
        }
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                ds.forEach(jars::add);
            }
        }
        return jars;
    }

    /** Copies the contents of classes.jar and libs/*.jar into a class directory. */
    private static void mergeClasses(Path aarDir, Path classesDir) throws IOException {
        for (Path jar : aarJars(aarDir)) {
            extract(jar, classesDir, name -> !name.equals("META-INF/MANIFEST.MF")
                    && !name.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)"));
        }
    }

    /** Zip extraction that keeps entry times and skips files that are already identical. */
    private static void extract(Path zip, Path dest, Predicate<String> filter) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> en = zf.entries();
            byte[] buf = new byte[65536];
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                if (!filter.test(e.getName())) {
                    continue;
                }
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) {
                    throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                    continue;
                }
                long time = e.getTime() < 0 ? 0 : e.getTime();
                if (Files.exists(out) && Files.size(out) == e.getSize()
                        && Files.getLastModifiedTime(out).toMillis() == time) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zf.getInputStream(e); OutputStream os = Files.newOutputStream(out)) {
                    int r;
                    while ((r = in.read(buf)) > 0) {
                        os.write(buf, 0, r);
                    }
                }
                Files.setLastModifiedTime(out, FileTime.fromMillis(time));
            }
        }
    }

    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    private static String manifestPackage(Path manifest) throws IOException {
        String xml = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
        xml = xml.replaceAll("(?s)<!--.*?-->", "");
        Matcher m = PACKAGE.matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return false;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static void aapt(Map<String, String> a, List<Path> aarDirs) throws Exception {
        Path main = Paths.get(req(a, "main"));
        Path gen = Paths.get(req(a, "gen"));
        Path apk = Paths.get(req(a, "apk"));
        Path framework = Paths.get(req(a, "framework"));
        String aapt = a.getOrDefault("aapt", "aapt");
        Path manifest = main.resolve("AndroidManifest.xml");

        if (!Files.exists(framework)) {
            fail(framework + " not found: run apt-get install -y aapt android-framework-res");
        }

        List<String> cmd = new ArrayList<>();
        cmd.add(aapt);
        cmd.add("package");
        cmd.add("-f");                  // overwrite the apk
        cmd.add("-m");                  // R.java into package directories under -J
        cmd.add("--auto-add-overlay");  // library resources may add new names
        cmd.add("-M");
        cmd.add(manifest.toString());
        cmd.add("-I");
        cmd.add(framework.toString());
        cmd.add("-J");
        cmd.add(gen.toString());
        cmd.add("-F");
        cmd.add(apk.toString());
        cmd.add("-S");
        cmd.add(main.resolve("res").toString()); // first -S wins: the app overrides libraries
        if (hasFiles(main.resolve("assets"))) {
            cmd.add("-A");
            cmd.add(main.resolve("assets").toString());
        }
        String appPackage = manifestPackage(manifest);
        // An R class is generated for an AAR's package if the AAR has resources or if some
        // AAR class refers to that package's R (R$id, R$styleable, ...). Generating one for
        // every AAR package also works, but each copy holds every resource id (~1 MB of
        // source for the support library), which slows javac down for nothing.
        Set<String> packages = new LinkedHashSet<>();
        Set<String> extra = new LinkedHashSet<>();
        // skipRes=prefix:prefix leaves out the res/ of AARs whose unpack dir starts with a prefix:
        // the androidx AARs (pulled in by taptargetview, firebase and dfu) redefine the support
        // library's attributes in other formats, which aapt v1 refuses. Their R classes still come
        // from the merged table, which holds the support library's resources of the same names.
        String[] skipRes = a.getOrDefault("skipRes", "").split(":");
        for (Path dir : aarDirs) {
            boolean hasRes = hasFiles(dir.resolve("res"));
            for (String prefix : skipRes) {
                if (!prefix.isEmpty() && dir.getFileName().toString().startsWith(prefix)) {
                    hasRes = false;
                }
            }
            if (hasRes) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
            }
            if (hasFiles(dir.resolve("assets"))) {
                cmd.add("-A");
                cmd.add(dir.resolve("assets").toString());
            }
            Path m = dir.resolve("AndroidManifest.xml");
            String pkg = Files.exists(m) ? manifestPackage(m) : null;
            if (pkg != null && !pkg.equals(appPackage)) {
                packages.add(pkg);
                if (hasRes) {
                    extra.add(pkg);
                }
            }
        }
        extra.addAll(referencedRPackages(aarDirs, packages));
        // the app's own packages that import their own R (extraPackages=a.b:c.d)
        for (String pkg : a.getOrDefault("extraPackages", "").split(":")) {
            if (!pkg.trim().isEmpty()) {
                extra.add(pkg.trim());
            }
        }
        if (!extra.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extra));
        }

        // up to date if the same command ran and no input changed since
        Path stamp = apk.resolveSibling(apk.getFileName() + ".cmd");
        String cmdLine = String.join(" ", cmd);
        if (Files.exists(apk) && Files.exists(stamp) && Files.isDirectory(gen)
                && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(cmdLine)) {
            FileTime built = Files.getLastModifiedTime(stamp);
            List<Path> inputs = new ArrayList<>();
            inputs.add(manifest);
            inputs.add(main.resolve("res"));
            inputs.add(main.resolve("assets"));
            inputs.addAll(aarDirs);
            if (!newerThan(inputs, built)) {
                return;
            }
        }

        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.toAbsolutePath().getParent());
        Files.deleteIfExists(stamp);
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            fail("cannot run '" + aapt + "' (" + e.getMessage()
                    + "): run apt-get install -y aapt android-framework-res");
            return;
        }
        int rc = p.waitFor();
        if (rc != 0) {
            fail("aapt failed with exit code " + rc + ":\n" + cmdLine);
        }
        Files.write(stamp, cmdLine.getBytes(StandardCharsets.UTF_8));
    }

    /** Which of the given packages have their R class referenced from the AARs' bytecode. */
    private static Set<String> referencedRPackages(List<Path> aarDirs, Set<String> candidates)
            throws IOException {
        Set<String> found = new LinkedHashSet<>();
        for (Path dir : aarDirs) {
            for (Path jar : aarJars(dir)) {
                try (ZipFile zf = new ZipFile(jar.toFile())) {
                    Enumeration<? extends ZipEntry> en = zf.entries();
                    while (en.hasMoreElements()) {
                        ZipEntry e = en.nextElement();
                        if (!e.getName().endsWith(".class")) {
                            continue;
                        }
                        String s;
                        try (InputStream in = zf.getInputStream(e)) {
                            s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                        }
                        if (!s.contains("/R$")) {
                            continue;
                        }
                        for (String pkg : candidates) {
                            if (!found.contains(pkg) && s.contains(pkg.replace('.', '/') + "/R$")) {
                                found.add(pkg);
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    private static boolean newerThan(List<Path> roots, FileTime time) throws IOException {
        for (Path root : roots) {
            if (!Files.exists(root)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(root)) {
                if (s.anyMatch(p -> {
                    try {
                        return Files.getLastModifiedTime(p).compareTo(time) > 0;
                    } catch (IOException e) {
                        return true;
                    }
                })) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        Files.walkFileTree(dir, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    private static void fail(String message) {
        System.err.println("AndroidBuild: " + message);
        System.exit(1);
    }
}
