#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks every AAR in target/aars: its classes.jar and libs/*.jar into target/classes (test-only AARs into
  target/test-classes), its res/ into
  target/aar-res/<name>, rewritten where Debian's aapt 1 (Android 10) refuses newer resource syntax;
- runs aapt once over src/main/res and the AARs' res: R.java for the app and every library package
  (target/generated-sources/r) and the resource apk Robolectric loads (target/resources.ap_);
- writes com/android/tools/test_config.properties for Robolectric.
Does nothing when its outputs are newer than its inputs (the AARs: when their list is unchanged).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ixvinix.myair'


def newest(paths):
    t = 0.0
    for p in paths:
        if os.path.isdir(p):
            for root, _, files in os.walk(p):
                for f in files:
                    t = max(t, os.path.getmtime(os.path.join(root, f)))
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


def unpack_classes(aar, zf, classes):
    names = zf.namelist()
    for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
        tmp = os.path.join(classes, '.tmp.jar')
        with open(tmp, 'wb') as out:
            out.write(zf.read(jar))
        with zipfile.ZipFile(tmp) as jz:
            for n in jz.namelist():
                if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')) or n.endswith('module-info.class'):
                    continue
                jz.extract(n, classes)
        os.remove(tmp)


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>')


def dedupe_styleables(text):
    def one(m):
        seen = set()
        out = []
        for line in m.group(0).split('\n'):
            a = re.match(r'\s*<attr\s+name="([^"]+)"\s*/>\s*$', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


def rewrite_res(res, macros):
    fractions = set()
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            fractions.update(re.findall(r'<dimen\s+name="([^"]+)"\s*>\s*-?[\d.]+%\s*</dimen>', f.read()))
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        orig = text
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%)\s*</dimen>',
                      r'<item name="\1" type="fraction">\2</item>', text)
        text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        text = re.sub(r'\s*<item\s+name="android:lStar">[^<]*</item>', '', text)
        text = dedupe_styleables(text)
        for name in fractions:
            text = text.replace('@dimen/%s"' % name, '@fraction/%s"' % name).replace('@dimen/%s<' % name, '@fraction/%s<' % name)
        text = MACRO.sub('', text)
        if macros:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != orig:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def collect_macros(res):
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            for name, value in MACRO.findall(f.read()):
                macros[name] = value.strip()
    # a macro may name another macro
    for _ in range(5):
        for k, v in macros.items():
            if v.startswith('@macro/'):
                macros[k] = macros.get(v[len('@macro/'):], v)
    return macros


def main():
    target = os.path.abspath(sys.argv[1])
    top = os.path.dirname(target)
    manifest = os.path.join(top, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(top, 'src/main/res')
    aars = sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))
    classes = os.path.join(target, 'classes')
    r_dir = os.path.join(target, 'generated-sources', 'r')
    apk = os.path.join(target, 'resources.ap_')
    aar_res_root = os.path.join(target, 'aar-res')
    stamp = os.path.join(target, 'aar-res.stamp')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(os.path.join(target, 'test-classes'), exist_ok=True)

    test_aars = sorted(glob.glob(os.path.join(target, 'test-aars', '*.aar')))
    listing = '\n'.join(os.path.basename(a) for a in aars + test_aars) + '\n'
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        shutil.rmtree(aar_res_root, ignore_errors=True)
        os.makedirs(aar_res_root)
        packages = []
        for aar in aars:
            name = os.path.basename(aar)[:-4]
            with zipfile.ZipFile(aar) as zf:
                unpack_classes(aar, zf, classes)
                m = re.search(r'package="([^"]+)"', zf.read('AndroidManifest.xml').decode('utf-8'))
                packages.append(m.group(1))
                res_names = [n for n in zf.namelist() if n.startswith('res/') and not n.endswith('/')]
                if res_names:
                    dest = os.path.join(aar_res_root, name)
                    for n in res_names:
                        zf.extract(n, dest)
        with open(os.path.join(aar_res_root, 'packages.txt'), 'w') as f:
            f.write(':'.join(p for p in packages if p != APP_PACKAGE))
        for res in glob.glob(os.path.join(aar_res_root, '*', 'res')):
            rewrite_res(res, collect_macros(res))
        # AARs only the tests use (Robolectric's androidx.test): classes only, onto the test classpath
        main_names = set(os.path.basename(a) for a in aars)
        for aar in test_aars:
            if os.path.basename(aar) not in main_names:
                with zipfile.ZipFile(aar) as zf:
                    unpack_classes(aar, zf, os.path.join(target, 'test-classes'))
        with open(stamp, 'w') as f:
            f.write(listing)

    lib_res = sorted(glob.glob(os.path.join(aar_res_root, '*', 'res')))
    inputs = [manifest, app_res, stamp, __file__]
    if os.path.exists(apk) and os.path.exists(r_dir) and os.path.getmtime(apk) >= newest(inputs):
        return
    with open(os.path.join(aar_res_root, 'packages.txt')) as f:
        extra = f.read().strip()
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', r_dir, '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for res in lib_res:
        cmd += ['-S', res]
    if extra:
        cmd += ['--extra-packages', extra]
    subprocess.run(cmd, check=True)
    # strip comments (faster compiles); alias the styleable whose android:lStar entry was removed
    for path in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
        text = '\n'.join(l for l in text.splitlines() if l.strip())
        if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
            text = re.sub(r'(public static final int ColorStateListItem_lStar\s*=\s*\d+;)',
                          r'\1\npublic static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;', text)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text + '\n')
    props = os.path.join(target, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
