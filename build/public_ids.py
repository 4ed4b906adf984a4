#!/usr/bin/env python3
"""Build tool: writes public.xml that pins every resource of the committed R classes (src/main/java/**/R.java)
that exists in the given res folders, at the id that the R class holds. Usage: public_ids.py OUT SRC -S DIR ..."""
import glob, os, re, sys
from xml.etree import ElementTree

out, src, dirs = sys.argv[1], sys.argv[2], [a for a in sys.argv[3:] if a != '-S']
ids = {}
for f in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
    kind = None
    for line in open(f, encoding='utf-8'):
        m = re.match(r'\s*public (?:static final|final static) class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and kind and kind != 'styleable':
            ids[(kind, m.group(1))] = int(m.group(2), 0)

found = {}
VALUE_TAGS = {'string', 'color', 'dimen', 'bool', 'integer', 'array', 'string-array', 'integer-array', 'style',
              'attr', 'plurals', 'fraction', 'drawable'}
for d in dirs:
    for sub in os.listdir(d) if os.path.isdir(d) else []:
        kind = sub.split('-')[0]
        for name in os.listdir(os.path.join(d, sub)):
            path = os.path.join(d, sub, name)
            if kind == 'values':
                try:
                    root = ElementTree.parse(path).getroot()
                except ElementTree.ParseError:
                    continue
                for el in root.iter():
                    n = el.get('name')
                    if not n:
                        continue
                    t = el.tag if el.tag != 'item' else el.get('type')
                    t = {'string-array': 'array', 'integer-array': 'array'}.get(t, t)
                    if t in VALUE_TAGS or t == 'id':
                        found.setdefault((t, n.replace('.', '_')), n)
            else:
                found.setdefault((kind, name.split('.')[0]), name.split('.')[0])
                if path.endswith('.xml'):
                    for n in re.findall(r'"@\+id/([\w.]+)"', open(path, encoding='utf-8', errors='replace').read()):
                        found.setdefault(('id', n), n)

os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w', encoding='utf-8') as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    pinned = [(kind, found[(kind, name)], v) for (kind, name), v in sorted(ids.items(), key=lambda e: e[1])
              if (kind, name) in found]
    for kind, name, v in pinned:
        w.write(f'    <public type="{kind}" name="{name}" id="0x{v:08x}"/>\n')
    # aapt checks public ids before it reads the layouts that add them with @+id: declare them here too.
    for kind, name, v in pinned:
        if kind == 'id':
            w.write(f'    <item type="id" name="{name}"/>\n')
    w.write('</resources>\n')
