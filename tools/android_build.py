#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven resolves the AndroidX/Material/Media3 AARs but puts none on a classpath. This step
1. unpacks each AAR: its classes.jar (and libs/*.jar) into target/classes, where javac,
   kotlinc and surefire see them; its res/ (rewritten where Debian's aapt 1 cannot read it);
2. runs aapt over src/main/res and the libraries' res/: R.java for the app, a resources apk
   (with src/main/assets) and the symbol table;
3. writes each library's R from its own R.txt with the ids of that table;
4. writes com/android/tools/test_config.properties, through which Robolectric finds them;
5. empties target/app-src, into which Maven then copies the sources that are built.

Usage: android_build.py BASEDIR AAR_CLASSPATH_FILE AAPT FRAMEWORK_RES_APK
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, CLASSPATH, AAPT, FRAMEWORK = sys.argv[1:5]
TARGET = os.path.join(BASE, "target")
CLASSES = os.path.join(TARGET, "classes")
AARS = os.path.join(TARGET, "aars")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.apk")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")
APP_ASSETS = os.path.join(BASE, "src", "main", "assets")
PACKAGE = "com.ixvabex.loopplayerii"

KEEP_QUALIFIERS = {"land", "port", "night", "notnight", "large", "small", "xlarge", "normal",
                   "ldrtl", "ldltr", "round", "notround", "long", "notlong", "ldpi", "mdpi",
                   "hdpi", "xhdpi", "xxhdpi", "xxxhdpi", "nodpi", "anydpi", "tvdpi", "car",
                   "watch", "desk", "television", "appliance"}


def wanted_folder(name):
    """Resource folders for aapt 1 (API 29): no locales, nothing newer than v29."""
    for q in name.split("-")[1:]:
        if q.startswith("b+") or re.fullmatch(r"r[A-Z]{2}", q):
            return False
        if re.fullmatch(r"[a-z]{2,3}", q) and q not in KEEP_QUALIFIERS:
            return False
        m = re.fullmatch(r"v(\d+)", q)
        if m and int(m.group(1)) > 29:
            return False
    return True


MACROS = {}


def drop_format(match):
    return re.sub(r'\s+format="[^"]*"', "", match.group(0))


def expand_macros(text):
    """Material's <macro>s are not known to aapt 1: each @macro/ reference takes its value."""
    for _ in range(5):
        text = re.sub(r"@macro/([\w.]+)", lambda m: MACROS.get(m.group(1), m.group(0)), text)
        text = re.sub(r"@dimen/([\w.]+)", lambda m: MACROS.get("dimen:" + m.group(1), m.group(0)),
                      text)
    return text


def fix_values(text):
    """Rewrites what aapt 1 cannot read in a values file."""
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<macro\b[^>]*/>", "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<attr name="android:lStar"[^>]*>.*?</attr>', "", text, flags=re.S)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*?/?>', drop_format, text)
    text = re.sub(r'<dimen name="[^"]+">\s*-?[0-9.]+%p?\s*</dimen>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # A <dimen> whose value is a plain number (a fraction) is a float item to aapt 1.
    text = re.sub(r'<dimen name="([^"]+)"(?: format="float")?>\s*(-?[0-9.]+)\s*</dimen>',
                  r'<item name="\1" format="float" type="dimen">\2</item>', text)
    return text


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        if not wanted_folder(folder):
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            out = os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = expand_macros(text)
            if folder.startswith("values"):
                text = fix_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\sandroid:lStar="[^"]*"', "", text)
            open(out, "w", encoding="utf-8").write(text)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    if os.path.isdir(out):
        shutil.rmtree(out)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    libs = os.path.join(out, "libs")
    jars = [os.path.join(out, "classes.jar")]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.startswith("META-INF/"):
                        z.extract(entry, CLASSES)
                    elif entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                        z.extract(entry, CLASSES)
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    values = os.path.join(out, "res", "values", "values.xml")
    if os.path.exists(values):
        for macro, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                       open(values, encoding="utf-8").read()):
            MACROS[macro] = value.strip()
        # A fraction <dimen> ("30%") is not allowed by aapt 1: its references take the value.
        for dimen, value in re.findall(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                                       open(values, encoding="utf-8").read()):
            MACROS["dimen:" + dimen] = value
    return package, os.path.join(out, "R.txt"), name


def library_res(name):
    res = os.path.join(TARGET, "aar-res", name)
    if os.path.isdir(res):
        shutil.rmtree(res)
    if not os.path.isdir(os.path.join(AARS, name, "res")):
        return None
    copy_res(os.path.join(AARS, name, "res"), res)
    return res


def read_symbols(path):
    """R.txt lines -> {(type, name): (java type, value)} in file order."""
    symbols = {}
    if not os.path.exists(path):
        return symbols
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, table):
    types = {}
    for (rtype, name), (jtype, value) in names.items():
        if (rtype, name) in table:
            jtype, value = table[(rtype, name)]
        elif jtype == "int[]":
            value = "{ }"
        else:
            value = "0"
        types.setdefault(rtype, []).append((jtype, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for jtype, name, value in types[rtype]:
            if jtype == "int[]":
                value = "new int[] " + value
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    # Maven copies the built sources here next (pom.xml); a file taken off the build must go.
    shutil.rmtree(os.path.join(TARGET, "app-src"), ignore_errors=True)
    aars = [p for p in open(CLASSPATH).read().strip().split(os.pathsep) if p.endswith(".aar")]
    os.makedirs(CLASSES, exist_ok=True)
    libraries = [unpack(aar) for aar in aars]
    if os.path.isdir(GEN):
        shutil.rmtree(GEN)
    os.makedirs(GEN)
    symbols_dir = os.path.join(TARGET, "r-txt")
    os.makedirs(symbols_dir, exist_ok=True)
    command = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
               "--no-version-vectors", "-M", MANIFEST, "-I", FRAMEWORK, "-J", GEN, "-F", APK,
               "--output-text-symbols", symbols_dir, "-S", APP_RES]
    for _, _, name in libraries:
        res = library_res(name)
        if res and os.path.isdir(res):
            command += ["-S", res]
    if os.path.isdir(APP_ASSETS):
        command += ["-A", APP_ASSETS]
    subprocess.run(command, check=True)
    table = read_symbols(os.path.join(symbols_dir, "R.txt"))
    done = {PACKAGE}
    for package, r_txt, _ in libraries:
        if package in done:
            continue
        done.add(package)
        write_r(package, read_symbols(r_txt), table)
    config = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % MANIFEST)
        out.write("android_resource_apk=%s\n" % APK)
        out.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
