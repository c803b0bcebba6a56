#!/usr/bin/env python3
"""Build step between Maven and Debian's aapt v1 (run in generate-sources).

1. Unpacks each library AAR that maven-dependency-plugin copied: its classes.jar (and libs/*.jar) into
   target/classes (those in AAR_DIR/test into target/test-classes), so that they sit on the compile and test class paths; its res/ into target/aar-res.
2. Rewrites the library resources into the older form that aapt v1 reads.
3. Runs aapt over the app's res and manifest plus the libraries' res: R.java for the app and each library
   package into the generated source root, and target/resources.ap_ for Robolectric.

Usage: android_resources.py AAR_DIR TARGET_DIR R_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER_QUALIFIER = re.compile(r"-v(\d+)$")
DIMEN_UNIT = re.compile(r"^\s*-?[\d.]+(dp|dip|sp|px|pt|in|mm)\s*$|^\s*[@?]")


def unpack_classes(jar_bytes, classes_dir):
    with zipfile.ZipFile(__import__("io").BytesIO(jar_bytes)) as jar:
        for entry in jar.namelist():
            if (entry.endswith(".class") and not entry.startswith("META-INF/")) or entry.endswith(".kotlin_module"):
                target = os.path.join(classes_dir, entry)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, "wb") as out:
                    out.write(jar.read(entry))


def rewrite_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

    def dimen(match):
        if DIMEN_UNIT.match(match.group(2)):
            return match.group(0)
        kind = "fraction" if match.group(2).strip().endswith("%") else "float"
        return '<item type="dimen" format="%s" name="%s">%s</item>' % (kind, match.group(1), match.group(2))

    return re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*)</dimen>', dimen, text)


def copy_res(zf, name, res_root):
    kept = False
    for entry in zf.namelist():
        if not entry.startswith("res/") or entry.endswith("/"):
            continue
        parts = entry.split("/")
        if len(parts) != 3:
            continue
        qualifier = NEWER_QUALIFIER.search(parts[1])
        if qualifier and int(qualifier.group(1)) > 29:
            continue
        data = zf.read(entry)
        if parts[2].endswith(".xml"):
            text = data.decode("utf-8")
            if parts[1].startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            data = text.encode("utf-8")
        target = os.path.join(res_root, name, "res", parts[1], parts[2])
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, "wb") as out:
            out.write(data)
        kept = True
    return os.path.join(res_root, name, "res") if kept else None


def main(aar_dir, target_dir, r_dir):
    classes_dir = os.path.join(target_dir, "classes")
    res_root = os.path.join(target_dir, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes_dir, exist_ok=True)
    os.makedirs(r_dir, exist_ok=True)
    test_dir = os.path.join(aar_dir, "test")
    for aar in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        with zipfile.ZipFile(os.path.join(test_dir, aar)) as zf:
            unpack_classes(zf.read("classes.jar"), os.path.join(target_dir, "test-classes"))
    res_dirs, packages = [], []
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as zf:
            names = zf.namelist()
            for entry in names:
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unpack_classes(zf.read(entry), classes_dir)
            res = copy_res(zf, name, res_root)
            if res and "AndroidManifest.xml" in names:
                manifest = zf.read("AndroidManifest.xml").decode("utf-8")
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                if package not in packages:
                    packages.append(package)
                res_dirs.append(res)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
               "-J", r_dir, "-F", os.path.join(target_dir, "resources.ap_"), "-S", "src/main/res"]
    for res in res_dirs:
        command += ["-S", res]
    if os.path.isdir("src/main/assets"):
        command += ["-A", "src/main/assets"]
    if packages:
        command += ["--extra-packages", ":".join(packages)]
    if subprocess.run(command).returncode:
        sys.exit("aapt failed")


if __name__ == "__main__":
    main(*sys.argv[1:4])
