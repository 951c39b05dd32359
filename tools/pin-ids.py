#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every numeric id that the code's id tables hold and the code reads
keeps its value, for each resource that exists (in src/main/res or an unpacked library under target/aar).
AnimRes is left out: its ids carry type 0x01, which aapt 1 keeps for attr ("First type is not attr!"), so the
code reads those animations through R.anim.
Run from the project root after a build has unpacked the AARs: python3 tools/pin-ids.py"""
import glob, os, re

TABLES = ['app/res/drawable/DrawableIds.java', 'app/res/drawable/LayoutRes.java',
          'app/res/drawable/NetPicRes.java', 'weather/ui/component/LayoutIds.java',
          'app/weather/city/StringResourceIds.java']
SRC = 'src/main/java/'


def defined(res_dirs):
    found = set()
    for d in res_dirs:
        for path in glob.glob(d + '/*/*'):
            folder, name = path.split('/')[-2:]
            if folder.startswith('values'):
                for kind, n in re.findall(r'<(string|item|drawable|color|dimen|style|array|string-array)\b[^>]*?name="([^"]+)"',
                                          open(path, encoding='utf-8').read()):
                    found.add(('string' if kind == 'string' else kind, n))
            else:
                found.add((folder.split('-')[0], name.split('.')[0]))
    return found


def main():
    own = defined(['src/main/res'])
    libs = defined(sorted(glob.glob('target/aar/*/res')))
    code = ''
    for root, _, files in os.walk(SRC):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.java') and p[len(SRC):] not in TABLES:
                code += open(p, encoding='utf-8').read()
    read = set(re.findall(r'\b[A-Za-z_][A-Za-z0-9_]*\b', code))
    types = {0x08: 'drawable', 0x0d: 'layout', 0x11: 'raw', 0x12: 'string'}
    pins = {}
    for t in TABLES:
        text = open(SRC + t, encoding='utf-8').read()
        for name, value in re.findall(r'\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(\d{9,})\s*;', text):
            kind = types[(int(value) >> 16) & 0xff]
            if name in read and ((kind, name) in own or (kind, name) in libs):
                pins[(kind, name)] = int(value)
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Made by tools/pin-ids.py from the id tables: each id the code reads keeps its value. -->',
             '<resources>']
    for (kind, name), value in sorted(pins.items(), key=lambda x: x[1]):
        lines.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
    lines.append('</resources>')
    open('src/main/res/values/public.xml', 'w').write('\n'.join(lines) + '\n')
    print(f'{len(pins)} ids pinned')


main()
