# Resource names the gwms_client code names: R.<type>.<name> and kotlinx synthetic layout imports.
import os, re
SRC = 'src/main/java/com/gartalix/gwms_client'
def files(root):
    for dp, dn, fn in os.walk(os.path.join(root, SRC)):
        for f in fn:
            if f.endswith('.java') or f.endswith('.kt'): yield os.path.join(dp, f)
def refs(root):
    out = {}
    for p in files(root):
        t = open(p, encoding='utf-8', errors='replace').read()
        for m in re.finditer(r'\bR2?\.([a-z]+)\.([A-Za-z0-9_]+)', t):
            out.setdefault(m.group(1), {}).setdefault(m.group(2), set()).add(p)
        for m in re.finditer(r'kotlinx\.android\.synthetic\.main\.([A-Za-z0-9_]+)', t):
            out.setdefault('layout', {}).setdefault(m.group(1), set()).add(p)
    return out
