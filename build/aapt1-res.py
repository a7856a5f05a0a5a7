"""Rewrites the aars' resources (written for aapt2) in place so that Debian's aapt v1 reads them."""
import os, re, shutil, sys

root = sys.argv[1]
macros = {}
files = []
for lib in os.listdir(root):
    res = os.path.join(root, lib)
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        api = re.search(r'-v(\d+)', folder)
        if (api and int(api.group(1)) >= 30) or '-watch' in folder:
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if name.endswith('.xml'):
                files.append((folder, os.path.join(path, name)))

texts = {}
for folder, f in files:
    s = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
        macros[m.group(1)] = m.group(2).strip()
    texts[f] = s

for folder, f in files:
    s = texts[f]
    o = s
    s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    if folder.startswith('values'):
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    if folder.startswith('layout'):
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
