#!/usr/bin/env python3
"""Unzips the AndroidX and Material AARs that Maven copied to target/aars, puts their classes in
target/classes, links the app's and the libraries' resources with Debian's aapt into R classes and
one resource apk, and writes the config through which Robolectric finds them."""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, 'target')
unpacked = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
shutil.rmtree(unpacked, ignore_errors=True)

res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, '*aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    zipfile.ZipFile(aar).extractall(out)
    # target/test-aars holds androidx.test:monitor, for the tests only
    test = os.path.basename(os.path.dirname(aar)) == 'test-aars'
    dest = test_classes if test else classes
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF')])
    if test:
        continue
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    res = os.path.join(out, 'res')
    if not os.path.isdir(res):
        continue
    res_dirs.append(res)
    # This aapt is older than the libraries: it wants "@+id/" for ids first named in a layout,
    # and no format on attributes that redeclare android's own.
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding='utf-8').read()
        if folder.startswith('layout'):
            fixed = text.replace('"@id/', '"@+id/')
        elif folder.startswith('values'):
            fixed = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1',
                           re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text))
        else:
            continue
        if fixed != text:
            open(path, 'w', encoding='utf-8').write(fixed)

generated = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(generated, ignore_errors=True)
os.makedirs(generated)
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
apk = os.path.join(target, 'resources.apk')
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(root, 'src', 'main', 'res')]
for res in res_dirs:
    command += ['-S', res]
command += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', generated, '-F', apk,
            '--extra-packages', ':'.join(packages)]
subprocess.run(command, check=True)

config = os.path.join(test_classes, 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n' % (apk, manifest))
