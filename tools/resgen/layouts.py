# Builds a model of the layouts the gwms_client code names: layout -> {id: view class}, plus root types.
import os, re
from refs import files

ANDROID_WIDGET = set('''TextView EditText Button ImageView ImageButton CheckBox RadioButton RadioGroup Switch ToggleButton
LinearLayout RelativeLayout FrameLayout TableLayout TableRow GridLayout GridView ListView ExpandableListView ScrollView
HorizontalScrollView ProgressBar SeekBar RatingBar Spinner ViewFlipper ViewAnimator ViewSwitcher TextSwitcher ImageSwitcher
AutoCompleteTextView CheckedTextView Chronometer DatePicker TimePicker NumberPicker CalendarView VideoView Toolbar Space
AbsoluteLayout CompoundButton TextClock SearchView ZoomButton QuickContactBadge StackView AdapterViewFlipper MultiAutoCompleteTextView'''.split())
ANDROID_VIEW = set('View ViewStub SurfaceView TextureView ViewGroup'.split())
ABSTRACT = {'ViewGroup': 'LinearLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView', 'CompoundButton': 'CheckBox',
            'AbsSeekBar': 'SeekBar', 'AbsSpinner': 'Spinner', 'ViewAnimator': 'ViewFlipper'}

class Index:
    def __init__(self, root):
        self.byname = {}     # simple name -> list of (fqn, path)
        self.text = {}
        for base in ['src/main/java', 'stubs']:
            for dp, dn, fn in os.walk(os.path.join(root, base)):
                for f in fn:
                    if not (f.endswith('.java') or f.endswith('.kt')): continue
                    p = os.path.join(dp, f)
                    t = open(p, encoding='utf-8', errors='replace').read()
                    pm = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                    pkg = pm.group(1) if pm else ''
                    for m in re.finditer(r'\b(?:class|interface|object)\s+(\w+)', t):
                        self.byname.setdefault(m.group(1), []).append((pkg + '.' + m.group(1), p))
    def read(self, p):
        if p not in self.text: self.text[p] = open(p, encoding='utf-8', errors='replace').read()
        return self.text[p]

def pkg_of(t):
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); return m.group(1) if m else ''

def resolve(typ, t, path, idx):
    """Resolve a type name as written in file t to the tag used in a layout."""
    typ = re.sub(r'<.*', '', typ).strip().rstrip('?')
    if not typ: return 'View'
    first = typ.split('.')[0]
    if typ.startswith(('android.', 'com.', 'cn.', 'org.', 'io.', 'me.', 'net.')) and '.' in typ:
        fq = typ
    else:
        m = re.search(r'^\s*import\s+([\w.]+\.' + re.escape(first) + r')\s*;?\s*$', t, re.M)
        if m:
            fq = m.group(1) + typ[len(first):]
        elif first in ANDROID_WIDGET or first in ANDROID_VIEW or first in ABSTRACT or first == 'WebView':
            return ABSTRACT.get(first, first)
        else:
            cands = idx.byname.get(first, [])
            pk = pkg_of(t)
            same = [c for c in cands if c[0].rsplit('.', 1)[0] == pk]
            if same: fq = same[0][0] + typ[len(first):]
            elif len(cands) == 1: fq = cands[0][0] + typ[len(first):]
            else: return 'View'
    # nested classes: Outer.Inner -> Outer$Inner when Outer is a class name
    parts = fq.split('.')
    for i, p in enumerate(parts):
        if p[:1].isupper() and i < len(parts) - 1:
            fq = '.'.join(parts[:i + 1]) + '$' + '$'.join(parts[i + 1:]); break
    short = fq.rsplit('.', 1)[-1]
    if fq.startswith('android.widget.') or fq.startswith('android.view.'):
        return ABSTRACT.get(short, short)
    if fq == 'android.webkit.WebView': return 'WebView'
    if fq in ('android.support.v7.widget.AppCompatTextView',): return fq
    return fq

def layout_refs(t):
    return [(m.start(), m.group(1)) for m in re.finditer(r'\bR2?\.layout\.(\w+)', t)]

def main_layout(t):
    m = re.search(r'setContentView\(\s*(?:[\w.]+\.)?R\.layout\.(\w+)', t) or re.search(r'getLayoutId\(\)[^{]*\{[^}]*?R\.layout\.(\w+)', t, re.S) \
        or re.search(r'(?:getLayoutRes|getLayoutId|layoutId|getContentViewId|getLayoutResId)\b[^R]{0,80}R\.layout\.(\w+)', t, re.S)
    return m.group(1) if m else None
