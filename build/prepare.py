#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), since Maven can't use AARs or Android resources.

1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), keeping META-INF/*.kotlin_module.
2. Compiles every AAR's res/ and src/main/res with aapt2, then links them with the manifest and
   src/main/assets against Debian's framework-res.apk: target/resources.ap_ (read by Robolectric)
   and R.java for the app package.
3. Writes each library package's R from its AAR's R.txt, with the ids of the final link.

Usage: prepare.py BASEDIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as f, zipfile.ZipFile(f) as jar:
                    for entry in jar.namelist():
                        if entry.endswith("/"):
                            continue
                        if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        target = os.path.join(dest, entry)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        with open(target, "wb") as out:
                            out.write(jar.read(entry))


def aar_package(z):
    manifest = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def parse_symbols(text):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, lib_symbols, final_symbols, out_dir):
    by_type = {}
    for (rtype, name), (jtype, value) in sorted(lib_symbols.items()):
        jtype, value = final_symbols.get((rtype, name), (jtype, "0" if jtype == "int" else "{ }"))
        by_type.setdefault(rtype, []).append((jtype, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype, entries in sorted(by_type.items()):
        lines.append("    public static final class %s {" % rtype)
        for jtype, name, value in entries:
            if jtype == "int[]":
                value = "{ %s }" % value.strip().strip("{}").strip()
                value = value.replace("{  }", "{ }")
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    base = sys.argv[1]
    target = os.path.join(base, "target")
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_dir = os.path.join(target, "aapt2")
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(res_dir, exist_ok=True)

    main_aars = sorted(os.listdir(os.path.join(target, "aars", "main")))
    test_aars = sorted(set(os.listdir(os.path.join(target, "aars", "test"))) - set(main_aars))

    stamp = os.path.join(target, "aars", "unpacked.stamp")
    if not os.path.exists(stamp):
        for name in main_aars:
            unpack_classes(os.path.join(target, "aars", "main", name), classes)
        for name in test_aars:
            unpack_classes(os.path.join(target, "aars", "test", name), test_classes)
        open(stamp, "w").close()

    # Library resources, compiled once per AAR
    libs = []
    for name in main_aars:
        aar = os.path.join(target, "aars", "main", name)
        with zipfile.ZipFile(aar) as z:
            package = aar_package(z)
            r_txt = z.read("R.txt").decode("utf-8") if "R.txt" in z.namelist() else ""
            res_files = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            flat = None
            if res_files:
                flat = os.path.join(res_dir, name + ".zip")
                if not os.path.exists(flat):
                    unpacked = os.path.join(res_dir, name + "-res")
                    shutil.rmtree(unpacked, ignore_errors=True)
                    for n in res_files:
                        z.extract(n, unpacked)
                    subprocess.run(["aapt2", "compile", "--dir", os.path.join(unpacked, "res"),
                                    "-o", flat], check=True)
        libs.append((package, r_txt, flat))

    app_flat = os.path.join(res_dir, "app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    subprocess.run(["aapt2", "compile", "--dir", os.path.join(base, "src", "main", "res"),
                    "-o", app_flat], check=True)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # framework-res.apk is API 29 and lacks android:enableOnBackInvokedCallback (API 33); aapt2
    # links a copy without it, while Robolectric reads the manifest itself.
    with open(os.path.join(base, "src", "main", "AndroidManifest.xml")) as f:
        manifest = re.sub(r'\s*android:enableOnBackInvokedCallback="[^"]*"', "", f.read())
    link_manifest = os.path.join(res_dir, "AndroidManifest.xml")
    with open(link_manifest, "w") as f:
        f.write(manifest)
    r_txt_path = os.path.join(target, "R.txt")
    link = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
            "--manifest", link_manifest,
            "-I", FRAMEWORK, "--java", gen, "--output-text-symbols", r_txt_path,
            "-o", os.path.join(target, "resources.ap_")]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        link += ["-A", assets]
    for _, _, flat in libs:
        if flat:
            link += ["-R", flat]
    link += ["-R", app_flat]
    subprocess.run(link, check=True)

    with open(r_txt_path) as f:
        final_symbols = parse_symbols(f.read())
    merged = {}
    for package, r_txt, _ in libs:
        merged.setdefault(package, {}).update(parse_symbols(r_txt))
    for package, symbols in merged.items():
        if symbols:
            write_r(package, symbols, final_symbols, gen)


if __name__ == "__main__":
    main()
