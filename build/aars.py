#!/usr/bin/env python3
"""Unpacks the aar dependencies that Maven copied to target/aars, then lets aapt make R.java for the
app and every library package, and the binary resources Robolectric loads (see README)."""
import os
import re
import subprocess
import sys
import zipfile

root = sys.argv[1]
target = os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
unpacked = os.path.join(target, 'aars-unpacked')
framework = '/usr/share/android-framework-res/framework-res.apk'
os.makedirs(classes, exist_ok=True)

res_dirs, packages = [], []
for name in sorted(os.listdir(os.path.join(target, 'aars'))):
    if not name.endswith('.aar'):
        continue
    out = os.path.join(unpacked, name[:-4])
    with zipfile.ZipFile(os.path.join(target, 'aars', name)) as aar:
        aar.extractall(out)
    libs = os.path.join(out, 'libs')
    for jar in ['classes.jar'] + ['libs/' + j for j in (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
        if os.path.exists(os.path.join(out, jar)):
            with zipfile.ZipFile(os.path.join(out, jar)) as cj:
                cj.extractall(classes, [n for n in cj.namelist() if not n.startswith('META-INF/')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
    with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

# Library R classes of our own SDK modules, made from the same resources.
packages += ['com.velrilia.common.ui']
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
assets = os.path.join(root, 'src/main/assets')
r_dir = os.path.join(target, 'generated-sources/r')
os.makedirs(r_dir, exist_ok=True)
apk = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '-J', r_dir, '-M', manifest, '-S', os.path.join(root, 'src/main/res')]
for res in res_dirs:
    cmd += ['-S', res]
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', framework, '--auto-add-overlay', '--no-version-vectors',
        '--extra-packages', ':'.join(sorted(set(packages))), '-F', apk]
subprocess.run(cmd, check=True)

config = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=dk.velrilia.projects.dmm\n')
