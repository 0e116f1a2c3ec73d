# Writes the resources the gwms_client code names and nobody defines yet (layouts, values/app.xml, drawables,
# mipmaps, anims, menus, keyboard xml, public.xml). Re-runnable: its own files are listed in generated.txt.
# Usage (from the worktree): python3 tools/resgen/gen.py
import os, re, sys, zlib, struct, hashlib, glob
sys.path.insert(0, os.path.dirname(__file__))
import defined, refs, model
from xml.sax.saxutils import escape

ROOT = '.'
RES = 'src/main/res'
LIST = 'tools/resgen/generated.txt'
mine_prev = set(open(LIST).read().split()) if os.path.exists(LIST) else set()
mine_prev.add('values/app.xml'); mine_prev.add('values/public.xml')
DEF = defined.defined(ROOT, mine_prev)
ATTRS_ALL = set()
for d in glob.glob('target/aar/main/*/res/values*'):
    for f in glob.glob(d + '/*.xml'):
        ATTRS_ALL |= set(re.findall(r'<attr\s+name="([^"]+)"', open(f, encoding='utf-8', errors='replace').read()))
for f in glob.glob(RES + '/values/*.xml'):
    if os.path.relpath(f, RES) in mine_prev: continue
    ATTRS_ALL |= set(re.findall(r'<attr\s+name="([^"]+)"', open(f, encoding='utf-8', errors='replace').read()))
R = refs.refs(ROOT)
def missing(t): return sorted(n for n in R.get(t, {}) if n not in DEF.get(t, set()))
written = set()
def write(rel, text, binary=False):
    p = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'wb' if binary else 'w', **({} if binary else {'encoding': 'utf-8'})) as f: f.write(text)
    written.add(rel)
for rel in mine_prev:
    p = os.path.join(RES, rel)
    if os.path.exists(p): os.remove(p)

alltext = {p: open(p, encoding='utf-8', errors='replace').read() for p in refs.files(ROOT)}
ALL = '\n'.join(alltext.values())

def words(n):
    n = re.sub(r'^(b_|c_|v_)', '', n)
    n = re.sub(r'([a-z])([A-Z])', r'\1 \2', n).replace('_', ' ').strip()
    return (n[:1].upper() + n[1:]) if n else 'Text'

def hcolor(name, light=False):
    n = name.lower()
    table = [('red', '#E53935'), ('rise', '#E53935'), ('up', '#E53935'), ('green', '#43A047'), ('fall', '#43A047'), ('down', '#43A047'),
             ('blue', '#1E88E5'), ('orange', '#FB8C00'), ('yellow', '#FDD835'), ('gold', '#C9A063'), ('white', '#FFFFFF'),
             ('black', '#000000'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'), ('transparent', '#00000000'), ('divider', '#DDDDDD'),
             ('line', '#DDDDDD'), ('bg', '#F5F5F5'), ('background', '#F5F5F5'), ('text', '#333333'), ('title', '#222222'),
             ('hint', '#AAAAAA'), ('disable', '#BDBDBD'), ('purple', '#8E24AA'), ('cyan', '#00ACC1'), ('brown', '#6D4C41')]
    m = re.fullmatch(r'_?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})', name)
    if m: return '#' + m.group(1)
    for k, v in table:
        if re.search(r'(^|_|[a-z])' + k + r'($|_|[A-Z0-9])', name) or n.startswith(k) or n.endswith(k): return v
    h = hashlib.md5(name.encode()).digest()
    return '#%02X%02X%02X' % (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)

# ---------- layouts ----------
M = model.Model(ROOT); M.run(None)
need_layouts = missing('layout')
existing_layout_missing_ids = {}
in_layout = set()
def tag_xml(ty):
    if '$' in ty: return 'view', ' class="%s"' % ty
    return ty, ''
for lay in need_layouts:
    ids = M.lay.get(lay, {})
    root = M.roots.get(lay, 'LinearLayout')
    rtag, rcls = tag_xml(root)
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- %s: the views the code looks up, binds or reaches by synthetic names. -->' % lay,
           '<%s%s xmlns:android="http://schemas.android.com/apk/res/android"' % (rtag, rcls),
           '    android:layout_width="match_parent"', '    android:layout_height="match_parent"']
    group = root in ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'ScrollView') or 'Layout' in root or 'Group' in root or root.endswith('View') is False
    if root == 'LinearLayout': out.append('    android:orientation="vertical"')
    kids = []
    if ids and (root in ('LinearLayout', 'FrameLayout', 'RelativeLayout') or 'Layout' in root or 'Group' in root):
        for rid in sorted(ids):
            ty, _ = ids[rid]
            t, c = tag_xml(ty)
            extra = ''
            if ty.endswith('Guideline'): extra = '\n        android:orientation="vertical"'
            h = 'match_parent' if False else 'wrap_content'
            kids.append('    <%s%s\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="%s"%s />' % (t, c, rid, h, extra))
            in_layout.add(rid)
    if kids:
        out[-1] += '>'
        out += kids + ['</%s>' % rtag, '']
    else:
        out[-1] += ' />'; out.append('')
    write('layout/%s.xml' % lay, '\n'.join(out))
for lay, ids in M.lay.items():
    if lay in need_layouts: continue
    p = os.path.join(RES, 'layout', lay + '.xml')
    if os.path.exists(p):
        t = open(p, encoding='utf-8').read()
        miss = [i for i in ids if '@+id/' + i + '"' not in t and '@id/' + i + '"' not in t]
        if miss: existing_layout_missing_ids[lay] = miss

# ---------- values ----------
V = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Values the gwms_client screens read that no other part defines (part res). -->', '<resources>']
ids_needed = [i for i in sorted(R.get('id', {})) if i not in DEF.get('id', set()) and i not in in_layout]
V.append('    <!-- ids the code names outside any layout written here -->')
for i in ids_needed: V.append('    <item type="id" name="%s" />' % i)

def count_args(name):
    n = 0
    for m in re.finditer(r'(?:getString|String\.format|format)\(\s*(?:[\w.()]+\.)?(?:getString\()?\s*R\.string\.' + name + r'\b', ALL):
        i = ALL.find('R.string.' + name, m.start()) + len('R.string.' + name)
        depth = 0; c = 0; j = m.end()
        # scan from opening paren of the outer call
        k = m.start() + m.group(0).find('(')
        depth = 0; c = 0
        for ch in ALL[k:k + 600]:
            if ch in '([{': depth += 1
            elif ch in ')]}':
                depth -= 1
                if depth == 0: break
            elif ch == ',' and depth == 1: c += 1
        if 'String.format' in m.group(0) or m.group(0).startswith('format'):
            # String.format(getString(R.string.x), a, b): args after the first
            pass
        n = max(n, c)
    return n
V.append('    <!-- strings -->')
for s in missing('string'):
    n = count_args(s)
    txt = escape(words(s)).replace("'", "\\'")
    if n: txt += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(n))
    V.append('    <string name="%s">%s</string>' % (s, txt))
V.append('    <!-- colours -->')
for c in missing('color'): V.append('    <color name="%s">%s</color>' % (c, hcolor(c)))
V.append('    <!-- dimens -->')
for d in missing('dimen'):
    m = re.fullmatch(r'_?(\d+)', d); m2 = re.search(r'(\d+)$', d)
    if m: v = m.group(1) + 'dp'
    elif 'text' in d and m2: v = m2.group(1) + 'sp'
    elif d.endswith('large'): v = '24dp'
    elif d.endswith('tiny'): v = '4dp'
    elif 'width' in d: v = '100dp'
    elif 'height' in d: v = '40dp'
    elif 'margin' in d: v = '16dp'
    else: v = '8dp'
    V.append('    <dimen name="%s">%s</dimen>' % (d, v))
V.append('    <!-- integers: key codes of the trade keyboards -->')
for k, i in zip(missing('integer'), range(len(missing('integer')))):
    V.append('    <integer name="%s">%d</integer>' % (k, -100 - i))
V.append('    <!-- arrays -->')
for a in missing('array'):
    if a.endswith('_value'): items = ['0', '1']
    else: items = ['Cash dividend', 'Dividend reinvestment'] if 'prize' in a else [words(a) + ' 1', words(a) + ' 2']
    V.append('    <string-array name="%s">' % a); V += ['        <item>%s</item>' % x for x in items]; V.append('    </string-array>')
# attrs (theme colours) and styleables
theme_attrs = missing('attr')
V.append('    <!-- theme attributes (colours read through ThemeUtils) -->')
for a in theme_attrs:
    if a not in ATTRS_ALL: V.append('    <attr name="%s" format="color|reference" />' % a)
sty = R.get('styleable', {})
bases = sorted({n for n in sty if not any(n.startswith(o + '_') for o in sty if o != n)})
GET = [('getBoolean', 'boolean'), ('getColor', 'color'), ('getDimension', 'dimension'), ('getInteger', 'integer'), ('getInt', 'integer'),
       ('getResourceId', 'reference'), ('getDrawable', 'reference'), ('getString', 'string'), ('getText', 'string'), ('getFloat', 'float')]
decl = {}
fmts = {}
for n in sty:
    b = [x for x in bases if n.startswith(x + '_')]
    if not b: continue
    b = max(b, key=len); a = n[len(b) + 1:]
    if a.startswith('android_'): a = 'android:' + a[8:]
    decl.setdefault(b, []).append(a)
    m = re.search(r'\.(get\w+)\(\s*R\.styleable\.' + n + r'\b', ALL)
    f = next((v for k, v in GET if m and m.group(1).startswith(k)), 'string')
    if a == 'clearButtonMode': f = 'enum'
    fmts.setdefault(a, set()).add(f)
for b in bases: decl.setdefault(b, [])
V.append('    <!-- attributes of the app\'s custom views -->')
for a, fs in sorted(fmts.items()):
    if a.startswith('android:') or a in ATTRS_ALL: continue
    if 'enum' in fs:
        V.append('    <attr name="%s">\n        <enum name="never" value="0" />\n        <enum name="whileEditing" value="1" />\n        <enum name="unlessEditing" value="2" />\n        <enum name="always" value="3" />\n    </attr>' % a)
    else:
        V.append('    <attr name="%s" format="%s" />' % (a, '|'.join(sorted(fs))))
for b in sorted(decl):
    if b in DEF.get('styleable', set()): continue
    V.append('    <declare-styleable name="%s">' % b)
    for a in sorted(set(decl[b])): V.append('        <attr name="%s" />' % a)
    V.append('    </declare-styleable>')
# styles
V.append('    <!-- styles -->')
RESID_ATTRS = set(re.findall(r'getThemeResourceId\([^()]*R\.attr\.(\w+)', ALL)) | set(re.findall(r'resolveThemeAttrResId\([^()]*R\.attr\.(\w+)', ALL))
for a in sorted(RESID_ATTRS & set(theme_attrs)):
    V.append('    <color name="theme_%s_default">%s</color>' % (a, hcolor(a)))
    V.append('    <color name="theme_%s_light">%s</color>' % (a, hcolor(a + '_l')))
def theme_items(light):
    out = []
    for a in theme_attrs:
        if a in RESID_ATTRS: v = '@color/theme_%s_%s' % (a, 'light' if light else 'default')
        else: v = hcolor(a + ('_l' if light else ''))
        out.append('        <item name="%s">%s</item>' % (a, v))
    return out
for s in missing('style'):
    name = s.replace('_', '.') if s.startswith('Theme_') or s.startswith('AppTheme_') or s.startswith('Dialog_') else s
    if s in ('DefaultTheme', 'LightTheme'):
        V.append('    <style name="%s" parent="Theme.AppCompat%s.NoActionBar">' % (s, '.Light' if s == 'LightTheme' else ''))
        V += theme_items(s == 'LightTheme'); V.append('    </style>')
    elif s.endswith('_anim'):
        V.append('    <style name="%s">\n        <item name="android:windowEnterAnimation">@anim/slide_in_right</item>\n        <item name="android:windowExitAnimation">@anim/slide_out_left</item>\n    </style>' % s)
    elif s == 'AppTheme_BottomSheetDialog':
        V.append('    <style name="AppTheme.BottomSheetDialog" parent="Theme.Design.Light.BottomSheetDialog" />')
    elif s == 'TabLayoutTextStyle':
        V.append('    <style name="TabLayoutTextStyle" parent="TextAppearance.AppCompat.Widget.ActionBar.Title">\n        <item name="android:textSize">14sp</item>\n    </style>')
    elif s.startswith('Theme_'):
        V.append('    <style name="%s" parent="Theme.AppCompat.Light.Dialog" />' % name)
    elif s == 'Dialog_FullScreen':
        V.append('    <style name="Dialog.FullScreen" parent="Theme.AppCompat.Light.Dialog">\n        <item name="android:windowNoTitle">true</item>\n        <item name="android:windowIsFloating">false</item>\n    </style>')
    else:
        V.append('    <style name="%s" parent="Theme.AppCompat.Light.Dialog" />' % s)
V.append('</resources>'); V.append('')
write('values/app.xml', '\n'.join(V))

# ---------- numeric ids: public.xml ----------
pub = {}
for p, t in alltext.items():
    if not p.endswith('.java'): continue
    nums = re.findall(r'@BindView\(\s*(\d{10})\s*\)\s*(?:\n\s*)?(?:[\w<>.]+\s+)*?(\w+)\s*;', t)
    bp = p[:-5] + '_ViewBinding.java'
    bt = open(bp).read() if os.path.exists(bp) else ''
    for num, field in nums:
        m = re.search(r'target\.' + field + r'\s*=\s*Utils\.\w+\([^;]*?R2?\.id\.(\w+)', bt)
        if m: pub.setdefault(int(num), m.group(1))
    for m in re.finditer(r'@OnClick\(\{([^}]*)\}\)\s*(?:public|private|protected)?\s*void\s+(\w+)', t):
        for num in re.findall(r'\d{10}', m.group(1)): pub.setdefault(int(num), None)
    onclick = [int(x) for m in re.finditer(r'@OnClick\(\{([^}]*)\}\)', t) for x in re.findall(r'\d{10}', m.group(1))]
    free = sorted(n for n in onclick if not pub.get(n))
    pinned_names = {v for v in pub.values() if v}
    clicks = sorted(set(re.findall(r'findRequiredView\(source,\s*R2?\.id\.(\w+),\s*"[^"]*method \'onClick\'', bt)) - pinned_names)
    if free and len(free) == len(clicks):
        for n, v in zip(free, clicks): pub[n] = v
PUB_UNNAMED = [n for n, v in pub.items() if v is None]
named = {n: v for n, v in pub.items() if v}
if named:
    P = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Resource ids the code writes as numbers (@BindView) keep those values. -->', '<resources>']
    seen = set()
    for n, v in sorted(named.items()):
        if v in seen: continue
        seen.add(v)
        if v not in ids_needed: P.append('    <item type="id" name="%s" />' % v)
        P.append('    <public type="id" name="%s" id="0x%08x" />' % (v, n))
    P += ['</resources>', '']
    write('values/public.xml', '\n'.join(P))

# ---------- drawables, mipmaps ----------
def png(color, w=8, h=8):
    r, g, b = int(color[1:3], 16), int(color[3:5], 16), int(color[5:7], 16)
    raw = b''.join(b'\x00' + bytes([r, g, b]) * w for _ in range(h))
    def chunk(k, d): return struct.pack('>I', len(d)) + k + d + struct.pack('>I', zlib.crc32(k + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
decoded = set(re.findall(r'decodeResource\([^,]+,\s*R\.(?:drawable|mipmap)\.(\w+)', ALL))
for d in missing('drawable'):
    col = hcolor(d)[:7]
    if d in decoded: write('drawable/%s.png' % d, png(col), binary=True)
    else:
        write('drawable/%s.xml' % d, '<?xml version="1.0" encoding="utf-8"?>\n<!-- placeholder -->\n<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n    <solid android:color="%s" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n' % col)
for d in missing('mipmap'): write('mipmap-xxhdpi/%s.png' % d, png(hcolor(d)[:7], 16, 16), binary=True)
# ---------- anim ----------
for a in missing('anim'):
    deg = '360' if 'inner' in a else '-360'
    write('anim/%s.xml' % a, '<?xml version="1.0" encoding="utf-8"?>\n<rotate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:fromDegrees="0" android:toDegrees="%s" android:pivotX="50%%" android:pivotY="50%%"\n    android:duration="3000" android:repeatCount="infinite" android:interpolator="@android:anim/linear_interpolator" />\n' % deg)
# ---------- menus ----------
for mnu in missing('menu'):
    users = '\n'.join(t for p, t in alltext.items() if ('R.menu.' + mnu) in t)
    items = sorted(set(re.findall(r'(?:==|case)\s*R\.id\.(\w+)', users)) - set(re.findall(r'(?:BindView\(|findViewById\()\s*R\.id\.(\w+)', users)))
    if 'detail_bottomsheet' in mnu: items = [i for i in items if 'detail' in i] or items
    if mnu == 'menu_capture_or_album': items = ['capture', 'album']
    body = ''.join('    <item android:id="@+id/%s" android:title="%s" />\n' % (i, words(i)) for i in items if i in R.get('id', {}) or mnu == 'menu_capture_or_album')
    write('menu/%s.xml' % mnu, '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android">\n%s</menu>\n' % body)
open(LIST, 'w').write('\n'.join(sorted(written)) + '\n')
print('layouts', len(need_layouts), 'ids in layouts', len(in_layout), 'item ids', len(ids_needed))
print('public', len(named), 'unnamed numeric', sorted(PUB_UNNAMED))
print('existing layouts lacking ids', existing_layout_missing_ids)
print('xml todo', missing('xml'))
# ---------- keyboards (android.inputmethodservice.Keyboard xml) ----------
KEY_LABELS = {'stocknum_000': '000', 'stocknum_all': 'All', 'stocknum_half': '1/2', 'stocknum_1_3': '1/3', 'stocknum_1_4': '1/4',
              'stockcode_000': '000', 'stockcode_002': '002', 'stockcode_300': '300', 'stockcode_600': '600', 'stockcode_601': '601',
              'stockcode_ABC': 'ABC', 'cur_price': 'Price', 'complete': 'Done', 'hide_keyboard': 'Hide', 'input_delete': 'Del'}
def key(code, label, w='25%p'):
    label = KEY_LABELS.get(label, label)
    return '        <Key android:codes="%s" android:keyLabel="%s" android:keyWidth="%s" />' % (code, label, w)
for kb in missing('xml'):
    users = '\n'.join(t for p, t in alltext.items() if ('R.xml.' + kb) in t)
    specials = sorted(set(re.findall(r'R\.integer\.(keycode_\w+)', users)))
    rows = [[('49', '1'), ('50', '2'), ('51', '3')], [('52', '4'), ('53', '5'), ('54', '6')], [('55', '7'), ('56', '8'), ('57', '9')],
            [('46', '.') if 'price' in kb else ('48', '0'), ('48', '0') if 'price' in kb else ('-5', 'DEL'), ('-3', 'OK')]]
    if 'price' in kb: rows[3][2] = ('-5', 'DEL')
    X = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- %s: digit keys and the special keys its users read -->' % kb,
         '<Keyboard xmlns:android="http://schemas.android.com/apk/res/android"',
         '    android:keyWidth="25%p" android:keyHeight="48dp" android:horizontalGap="0dp" android:verticalGap="0dp">']
    sp = list(specials)
    for r in rows:
        X.append('    <Row>')
        X += [key(c, l) for c, l in r]
        if sp:
            s = sp.pop(0); X.append(key('@integer/' + s, s.replace('keycode_', '')))
        X.append('    </Row>')
    while sp:
        X.append('    <Row>')
        for s in sp[:4]: X.append(key('@integer/' + s, s.replace('keycode_', '')))
        sp = sp[4:]
        X.append('    </Row>')
    X += ['</Keyboard>', '']
    write('xml/%s.xml' % kb, '\n'.join(X))
open(LIST, 'w').write('\n'.join(sorted(written)) + '\n')
