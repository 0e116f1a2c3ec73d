# Names of resources already defined: src/main/res (minus this part's own files) and every AAR's res.
import os, re, glob
import xml.etree.ElementTree as ET

FILE_TYPES = {'layout','drawable','anim','animator','xml','menu','mipmap','raw','color','font','interpolator','transition'}
VAL_TAGS = {'string':'string','color':'color','dimen':'dimen','style':'style','string-array':'array','integer-array':'array',
            'array':'array','attr':'attr','declare-styleable':'styleable','integer':'integer','bool':'bool','plurals':'plurals',
            'fraction':'fraction','drawable':'drawable'}

def parse_res_dir(resdir, skip=lambda p: False, out=None):
    out = out if out is not None else {}
    def add(t, n): out.setdefault(t, set()).add(n.replace('.', '_').replace(':','_'))
    for sub in sorted(os.listdir(resdir)) if os.path.isdir(resdir) else []:
        base = sub.split('-')[0]
        d = os.path.join(resdir, sub)
        for f in os.listdir(d):
            p = os.path.join(d, f)
            if skip(p): continue
            if base in FILE_TYPES:
                add(base, f.split('.')[0])
            if f.endswith('.xml'):
                try: txt = open(p, encoding='utf-8', errors='replace').read()
                except Exception: continue
                for m in re.finditer(r'@\+id/([A-Za-z0-9_.]+)', txt): add('id', m.group(1))
                if base == 'values':
                    try: root = ET.fromstring(txt.encode())
                    except Exception as e:
                        print('parse fail', p, e); continue
                    for el in root:
                        tag = el.tag; name = el.get('name')
                        if not name: continue
                        if tag == 'item': add(el.get('type') or 'item', name)
                        elif tag == 'declare-styleable':
                            add('styleable', name)
                            for a in el.findall('attr'):
                                an = a.get('name')
                                add('styleable', name + '_' + an.replace(':','_'))
                                if not an.startswith('android:'): add('attr', an)
                        elif tag in VAL_TAGS: add(VAL_TAGS[tag], name)
    return out

def defined(root, mine):
    out = {}
    parse_res_dir(os.path.join(root, 'src/main/res'), skip=lambda p: os.path.relpath(p, os.path.join(root,'src/main/res')) in mine, out=out)
    for d in glob.glob(os.path.join(root, 'target/aar/main/*/res')):
        parse_res_dir(d, out=out)
    return out

def attr_formats(root):
    """attrs defined anywhere (AARs + src res), name -> True."""
    s = set()
    for d in glob.glob(os.path.join(root, 'target/aar/main/*/res/values*')) + [os.path.join(root,'src/main/res/values')]:
        for f in glob.glob(d + '/*.xml'):
            for m in re.finditer(r'<attr\s+name="([^"]+)"', open(f, encoding='utf-8', errors='replace').read()):
                s.add(m.group(1))
    return s
