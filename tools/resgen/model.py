# Collects ids per layout with the view class the code expects.
import os, re
from refs import files
from layouts import Index, resolve, layout_refs, main_layout, ABSTRACT

KW = set('''it this super null true false return if else when is in as try catch finally throw for while do break continue object
companion lateinit override private public protected internal val var fun class interface abstract open final data enum sealed inner
const suspend inline import package typealias by get set field init constructor where out reified crossinline noinline vararg tailrec
context activity intent resources window view arguments fragmentManager supportFragmentManager childFragmentManager itemView
layoutInflater applicationContext lifecycle parentFragment isAdded userVisibleHint println listOf arrayListOf mutableListOf mapOf
hashMapOf setOf let apply also run with requireNotNull android java javax kotlin com org io rx okhttp3 retrofit2 cn me net
emptyList arrayOf intArrayOf mutableMapOf repeat lazy require check error print maxOf minOf until downTo step and or xor shl shr
requireActivity requireContext dialog isResumed isVisible mContext mActivity mView rootView contentView handler title
savedInstanceState inflater container position holder parent convertView v p0 p1 p2 p3 e t s i j k x y'''.split())

VIEW_MEMBERS = set('''id tag context visibility layoutParams parent width height isSelected isEnabled isClickable alpha background
measuredWidth measuredHeight left right top bottom x y translationX translationY rootView isShown isFocusable paddingLeft
paddingRight paddingTop paddingBottom text hint textSize scaleX scaleY rotation isActivated isPressed adapter findViewById
post postDelayed setOnClickListener visible'''.split())

KNOWN = set('''text setText textSize setTextColor hint append setTextSize typeface paint visibility setOnClickListener isEnabled isSelected
id tag layoutParams context post postDelayed adapter layoutManager setImageResource setImageBitmap isChecked setChecked
setOnCheckedChangeListener addView removeAllViews childCount getChildAt background setBackgroundResource setBackgroundColor
setBackgroundDrawable alpha width height measuredWidth measuredHeight visible isClickable setPadding requestFocus clearFocus
getText toString length let apply also run isNotEmpty isEmpty trim setVisibility setEnabled setSelected setTag getTag
setOnTouchListener setOnLongClickListener performClick invalidate requestLayout setLayoutParams gravity maxLines
setCompoundDrawablesWithIntrinsicBounds setCompoundDrawables textColors currentTextColor movementMethod isFocusable
addTextChangedListener setSelection inputType filters loadUrl settings webViewClient webChromeClient progress max
currentItem offscreenPageLimit addOnPageChangeListener setupWithViewPager addItemDecoration setHasFixedSize
smoothScrollToPosition scrollToPosition isNestedScrollingEnabled onItemClickListener setOnItemClickListener
viewTreeObserver getLocationOnScreen getLocationInWindow parent rootView left right top bottom x y translationX translationY
scaleX scaleY rotation startAnimation clearAnimation animate setColorFilter scaleType drawable imageTintList
hasFocus isFocused onFocusChangeListener setOnFocusChangeListener setOnEditorActionListener imeOptions isPressed
paddingLeft paddingRight paddingTop paddingBottom selectionStart selectionEnd keyListener transformationMethod
fullScroll smoothScrollTo scrollTo scrollY scrollX setOnScrollChangeListener
'''.split())

def strip_kt(t):
    t = re.sub(r'/\*.*?\*/', ' ', t, flags=re.S)
    t = re.sub(r'//[^\n]*', ' ', t)
    t = re.sub(r'"""(.*?)"""', '""', t, flags=re.S)
    t = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', t)
    t = re.sub(r"'(?:\\.|[^'\\\n])'", "''", t)
    return t

def class_chain_members(t, idx, depth=0, seen=None):
    """Field/property/method names declared in the superclasses of the classes in t (from the code and stubs)."""
    seen = seen if seen is not None else set()
    out = set()
    if depth > 6: return out
    supers = re.findall(r'\bextends\s+([\w.]+)', t) + re.findall(r'\bclass\s+\w+[^{:]*?:\s*([\w.]+)\s*[(<{,\n]', t)
    supers += re.findall(r'\bclass\s+\w+[^{]*?\)\s*:\s*([\w.]+)\s*[(<{,\n]', t)
    for s in supers:
        s = s.split('.')[-1]
        if s in seen: continue
        seen.add(s)
        for fq, p in idx.byname.get(s, [])[:2]:
            st = idx.read(p)
            out |= declared_names(st)
            out |= class_chain_members(st, idx, depth + 1, seen)
    return out

def declared_names(t):
    s = set()
    s |= set(re.findall(r'\b(?:val|var|fun|class|object|interface)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', t))
    s |= set(re.findall(r'\b(\w+)\s*:\s*[A-Z(]', t))
    s |= set(re.findall(r'\b(?:val|var)\s*\(([^)]*)\)', t) and [x.strip() for g in re.findall(r'\b(?:val|var)\s*\(([^)]*)\)', t) for x in g.split(',')])
    for g in re.findall(r'\{\s*([\w, ]+?)\s*->', t): s |= set(x.strip() for x in g.split(','))
    s |= set(re.findall(r'\bfor\s*\(\s*(\w+)', t))
    s |= set(re.findall(r'^\s*import\s+[\w.]*\.(\w+)', t, re.M))
    # Java fields/methods
    s |= set(re.findall(r'(?:public|protected|private|static|final)\s+[\w<>\[\], .?]+?\s+(\w+)\s*[=;(]', t))
    s |= set(re.findall(r'^\s*[\w<>\[\], .]+?\s+(\w+)\s*[=;]', t, re.M))
    return s

def kt_type(name, members, text, javatype, custom=None):
    ms = members
    low = name.lower()
    def has(*a): return any(x in ms for x in a)
    if 'smartrefresh' in low or (has('finishRefresh', 'finishLoadMore', 'autoRefresh', 'setEnableLoadMore', 'setOnRefreshListener', 'setOnLoadMoreListener', 'setEnableRefresh', 'finishLoadMoreWithNoMoreData') and 'swipe' not in low):
        return 'com.scwang.smartrefresh.layout.SmartRefreshLayout'
    if has('addCell', 'addCells', 'removeAllCells', 'getAllCells', 'removeCell', 'showEmptyStateView', 'hideEmptyStateView', 'setEmptyStateView', 'hideLoadMoreView', 'getCell'):
        return 'com.jaychang.srv.SimpleRecyclerView'
    if re.search(r'(recycl|list|^rv|_rv)', low) and has('a', 'e', 'f', 'c', 'j'): return 'com.jaychang.srv.SimpleRecyclerView'
    if has('setTableData'): return 'com.bin.david.form.c.b_2'
    if has('centerText', 'setCenterText', 'holeRadius', 'transparentCircleRadius', 'setUsePercentValues', 'setHoleRadius', 'isDrawHoleEnabled', 'setDrawCenterText'):
        return 'com.github.mikephil.charting.charts.PieChart'
    if has('axisLeft', 'axisRight', 'xAxis', 'animateX', 'setVisibleXRangeMaximum', 'moveViewToX'):
        if 'bar' in low: return 'com.github.mikephil.charting.charts.BarChart'
        if 'combin' in low: return 'com.github.mikephil.charting.charts.CombinedChart'
        return 'com.github.mikephil.charting.charts.LineChart'
    if has('addOnOffsetChangedListener', 'removeOnOffsetChangedListener', 'setExpanded'): return 'android.support.design.widget.AppBarLayout'
    if custom: return custom
    r = member_type(name, ms)
    if r: return r
    if javatype: return javatype
    return name_type(name)

def member_type(name, ms):
    low = name.lower()
    def has(*a): return any(x in ms for x in a)
    if has('adapter', 'layoutManager', 'addItemDecoration', 'smoothScrollToPosition', 'setLayoutManager', 'setHasFixedSize', 'isNestedScrollingEnabled', 'addOnScrollListener'):
        if has('onItemClickListener', 'setOnItemClickListener', 'addHeaderView', 'addFooterView', 'divider', 'setSelection') or 'listview' in low:
            return 'ListView'
        if 'pager' in low: return 'android.support.v4.view.ViewPager'
        if 'spinner' in low: return 'Spinner'
        if 'grid' in low and 'recycler' not in low: return 'GridView'
        return 'android.support.v7.widget.RecyclerView'
    if has('currentItem', 'addOnPageChangeListener', 'offscreenPageLimit', 'setCurrentItem'): return 'android.support.v4.view.ViewPager'
    if has('setupWithViewPager', 'addTab', 'tabMode', 'newTab', 'getTabAt', 'addOnTabSelectedListener', 'tabCount'): return 'android.support.design.widget.TabLayout'
    if has('loadUrl', 'settings', 'webViewClient', 'webChromeClient', 'evaluateJavascript', 'addJavascriptInterface'): return 'WebView'
    if has('checkedRadioButtonId', 'check', 'clearCheck'): return 'RadioGroup'
    if has('isChecked', 'setChecked', 'setOnCheckedChangeListener', 'toggle'):
        if 'switch' in low: return 'Switch'
        if 'radio' in low or low.startswith('rb'): return 'RadioButton'
        return 'CheckBox'
    if has('setOnSeekBarChangeListener'): return 'SeekBar'
    if has('progress', 'max', 'setProgress', 'isIndeterminate'): return 'ProgressBar'
    if has('fullScroll', 'smoothScrollTo', 'scrollTo', 'setOnScrollChangeListener', 'scrollY') and 'scroll' in low:
        return 'HorizontalScrollView' if 'horizontal' in low else 'ScrollView'
    if has('addTextChangedListener', 'setSelection', 'inputType', 'filters', 'setRawInputType', 'selectionEnd', 'selectionStart', 'keyListener', 'imeOptions', 'setOnEditorActionListener', 'transformationMethod') or \
       re.search(r'(edit|^et[A-Z_]|^et$|input)', name):
        return 'EditText'
    if has('setImageResource', 'setImageBitmap', 'setImageDrawable', 'setImageURI', 'imageTintList', 'scaleType', 'setColorFilter', 'drawable', 'imageMatrix', 'setImageLevel'):
        return 'ImageView'
    if has('text', 'setText', 'textSize', 'setTextColor', 'hint', 'append', 'setTextSize', 'typeface', 'paint', 'setCompoundDrawables',
           'setCompoundDrawablesWithIntrinsicBounds', 'movementMethod', 'highlightColor', 'textColors', 'maxLines', 'setLines', 'ellipsize', 'gravity', 'setTypeface', 'currentTextColor'):
        if re.search(r'(button|btn)', low): return 'Button'
        return 'TextView'
    if has('addView', 'removeAllViews', 'childCount', 'getChildAt', 'removeView', 'removeViewAt', 'orientation', 'addHeaderView'):
        return 'LinearLayout'
    return None

def name_type(name):
    low = name.lower()
    if re.search(r'(textview|_tv$|^tv|label|title|text|name|desc|tip|hint|value|amount|price|date|time|num|count|code)', low) and not re.search(r'(layout|container|view$|line|divider|icon|img|image)', low):
        return 'TextView'
    if re.search(r'(imageview|icon|img|image|^iv|arrow|logo|avatar)', low): return 'ImageView'
    if re.search(r'(button|btn)', low): return 'Button'
    if re.search(r'(layout|container|^ll|^rl|group|panel|content|wrapper|box)', low): return 'LinearLayout'
    return 'View'

VIEWISH = re.compile(r'(?:extends|:)\s*[\w.]*(View|Layout|Button|Group|Text|Bar|Pager|Spinner|Picker|Chart)\b')
def method_index(idx):
    out = []
    for name, lst in idx.byname.items():
        for fq, p in lst:
            if os.path.basename(p).rsplit('.', 1)[0] != name: continue
            t = idx.read(p)
            if not VIEWISH.search(t): continue
            ms = set(re.findall(r'\bfun\s+(?:<[^>]*>\s*)?(\w+)', t)) | set(re.findall(r'(?:public|protected)\s+[\w<>\[\], .]+?\s+(\w+)\s*\([^;{]*\)\s*(?:throws[\w., ]+)?\{', t))
            ms |= set(re.findall(r'(?:public|protected)?\s*(?:override\s+)?va[lr]\s+(\w+)', t))
            for m in list(ms):
                mm = re.match(r'(?:get|set|is)([A-Z]\w*)', m)
                if mm: ms.add(mm.group(1)[0].lower() + mm.group(1)[1:])
            out.append((fq, ms))
    return out

GENERIC = set('''data item index size value model element idx row application resources context activity intent window arguments
view parent tag id text title result response list position count type name key entry bean info params param request'''.split())
ALLTEXT = ['']

VIEW_SUFFIX = re.compile(r'(View|Layout|Bar|Group|Pager|Chart|Spinner|Button|Banner|Text|Picker|Indicator|Strip|Table|Pad|Box|CheckBox|EditText|Progress|Menu|Toolbar|Space|Guideline|Stepper\w*|Thumbnail)$')
def is_viewish(fq, idx, depth=0):
    sn = fq.replace('$', '.').rsplit('.', 1)[-1]
    if depth > 5: return False
    for f, p in idx.byname.get(sn, []):
        if f != fq.replace('$', '.'): continue
        t = idx.read(p)
        m = re.search(r'\bclass\s+' + sn + r'\b[^{]*', t)
        if not m: return False
        head = m.group(0)
        sup = re.findall(r'(?:extends|:)\s*([\w.]+)', head) + re.findall(r'\)\s*:\s*([\w.]+)', head)
        for x in sup:
            xs = x.rsplit('.', 1)[-1]
            if VIEW_SUFFIX.search(xs) or xs in ('View', 'ViewGroup', 'WebView', 'ScrollView'): return True
            r = resolve(xs, t, p, idx)
            if '.' in r and is_viewish(r, idx, depth + 1): return True
        return False
    return bool(VIEW_SUFFIX.search(sn))

class Model:
    def __init__(self, root):
        self.root = root
        self.idx = Index(root)
        self.lay = {}      # layout -> {id: (type, strength)}
        self.roots = {}    # layout -> root type
        self.orphan = set()
        self.all_ids = set()
        self.javatype = {}

    def put(self, layout, rid, typ, strength):
        d = self.lay.setdefault(layout, {})
        if rid not in d or d[rid][1] < strength or (d[rid][1] == strength and (d[rid][0] == 'View' or ('.' in typ and '.' not in d[rid][0]))):
            d[rid] = (typ, strength)

    def run(self, layouts_needed):
        idx = self.idx
        fl = list(files(self.root))
        texts = {p: idx.read(p) for p in fl}
        self.mindex = method_index(idx)
        ALLTEXT[0] = '\n'.join(texts.values())
        for p, t in texts.items():
            self.all_ids |= set(re.findall(r'\bR2?\.id\.(\w+)', t))
        placed = set()
        # 1. ButterKnife bindings
        for p, t in texts.items():
            if not p.endswith('_ViewBinding.java'): continue
            base = os.path.basename(p)[:-len('_ViewBinding.java')].split('$')[0]
            tp = os.path.join(os.path.dirname(p), base + '.java')
            if not os.path.exists(tp): tp = tp[:-5] + '.kt'
            tt = idx.read(tp) if os.path.exists(tp) else ''
            inner = '$' in os.path.basename(p)
            lays = [l for _, l in layout_refs(tt)]
            ml = None if inner else main_layout(tt)
            target = [ml] if ml else sorted(set(lays))
            if inner and len(set(lays)) > 1:
                target = sorted(set(lays))
            binds = {}
            for m in re.finditer(r'(?:findRequiredViewAsType|findOptionalViewAsType)\(\s*source,\s*R2?\.id\.(\w+),\s*"[^"]*",\s*([\w.]+)\.class', t):
                binds[m.group(1)] = resolve(m.group(2), t, p, idx)
            for m in re.finditer(r'castView\(\s*view,\s*R2?\.id\.(\w+),\s*"[^"]*",\s*([\w.]+)\.class', t):
                binds[m.group(1)] = resolve(m.group(2), t, p, idx)
            for m in re.finditer(r'find(?:Required|Optional)View\(\s*source,\s*R2?\.id\.(\w+)', t):
                binds.setdefault(m.group(1), 'View')
            for rid, ty in binds.items():
                self.javatype.setdefault(rid, ty)
                for l in target:
                    self.put(l, rid, ty, 3)
                if target: placed.add(rid)
        # 2. findViewById and fragment containers in Java and Kotlin
        for p, t in texts.items():
            if p.endswith('_ViewBinding.java'): continue
            lr = layout_refs(t)
            if not lr and 'R.id.' not in t: continue
            ml = main_layout(t)
            fields = {}
            for m in re.finditer(r'(?:private|protected|public)?\s*([A-Z][\w.<>?]*)\s+(\w+)\s*[;=]', t):
                fields.setdefault(m.group(2), m.group(1))
            for m in re.finditer(r'(?:val|var)\s+(\w+)\s*:\s*([A-Z][\w.<>]*)', t):
                fields.setdefault(m.group(1), m.group(2))
            pats = [
                (r'\(\s*((?!R\.)[A-Z][\w.]*)\s*\)\s*(?:[\w.()]+\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', 1, 2),
                (r'findViewById<([\w.]+)>\(\s*R\.id\.(\w+)\s*\)', 1, 2),
                (r'findViewById\(\s*R\.id\.(\w+)\s*\)\s*as\??\s*([\w.]+)', 2, 1),
            ]
            found = {}
            for pat, gt, gi in pats:
                for m in re.finditer(pat, t):
                    found.setdefault(m.group(gi), (resolve(m.group(gt), t, p, idx), m.start()))
            for m in re.finditer(r'(\w+)\s*=\s*(?:\([^)]*\)\s*)?(?:[\w.()]+\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
                rid = m.group(2)
                if rid in found: continue
                ty = fields.get(m.group(1))
                found[rid] = (resolve(ty, t, p, idx) if ty else 'View', m.start())
            for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)\s*\)', t):
                found.setdefault(m.group(1), ('View', m.start()))
            for m in re.finditer(r'\.(?:replace|add)\(\s*R\.id\.(\w+)', t):
                found.setdefault(m.group(1), ('FrameLayout', m.start()))
            for rid, (ty, pos) in found.items():
                if ty != 'View': self.javatype.setdefault(rid, ty)
                prev = [l for s, l in lr if s < pos]
                l = prev[-1] if prev else (ml or (lr[0][1] if lr else None))
                if ty == 'FrameLayout' and ml: l = ml
                if l:
                    self.put(l, rid, ty, 2); placed.add(rid)
            # root casts
            for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]+\.)?inflate\(\s*(?:\w+\s*,\s*)?R\.layout\.(\w+)', t):
                self.roots[m.group(2)] = resolve(m.group(1), t, p, idx)
            for m in re.finditer(r'inflate\(\s*(?:[\w.]+\s*,\s*)?R\.layout\.(\w+)[^()]*(?:\([^()]*\))?[^()]*\)\s*as\??\s*([\w.]+)', t):
                self.roots[m.group(1)] = resolve(m.group(2), t, p, idx)
        # 3. kotlinx synthetic
        for p, t in texts.items():
            if not p.endswith('.kt'): continue
            imps = re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)\.(\*|view\.\*|view\.(\w+))', t)
            if not imps: continue
            st = strip_kt(t)
            body = re.sub(r'^\s*(import|package)\s[^\n]*', '', st, flags=re.M)
            decl = declared_names(st) | class_chain_members(st, idx) | KW
            for lay, kind, single in imps:
                cands = set()
                b2 = re.sub(r'\bthis\s*\.\s*', ' ', body)
                for m in re.finditer(r'(?<![\w.$@:])([a-z_][A-Za-z0-9_]*)\b(?!\s*[({:])(?!\s*=(?!=))', b2):
                    cands.add(m.group(1))
                cands |= set(re.findall(r'\bR\.id\.(\w+)', body))
                recv = r'(?<![\w.$@:])'
                if kind != '*':
                    if single:
                        cands = {single}
                    else:
                        for m in re.finditer(r'\b(?:itemView|view|View|v|it|root|rootView|contentView|convertView|containerView|layout|headerView|footerView|mView|dialogView|inflate|\w+View|\w+Layout)\s*(?:\?|!!)?\.\s*([a-z_][A-Za-z0-9_]*)\b(?!\s*[({])', body):
                            n = m.group(1)
                            if n not in VIEW_MEMBERS and not n.startswith(('get', 'set', 'is', 'on')): cands.add(n)
                    recv = r'(?<![\w$@:])'
                cands = {c for c in cands if c not in decl}
                cands -= GENERIC - set(re.findall(r'\bR2?\.id\.(\w+)', ALLTEXT[0]))
                cands -= set(re.findall(r'R\.layout\.(\w+)', body)) | {lay, 'resources', 'layoutInflater', 'context', 'parent'}
                for c in cands:
                    members = set(re.findall(recv + re.escape(c) + r'\s*(?:\?|!!)?\.\s*(\w+)', b2))
                    unknown = {x for x in members if x not in KNOWN and not re.fullmatch(r'[a-z]{1,2}(_\d)?', x)}
                    custom = None
                    imported = set(re.findall(r'^\s*import\s+([\w.]+)', t, re.M))
                    pk = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                    pk = pk.group(1) if pk else ''
                    for fq in sorted(imported):
                        sn = fq.rsplit('.', 1)[-1]
                        if sn not in ('View', 'ViewGroup', 'Layout') and re.search(r'(View|Layout|Bar|Group|Pager|Chart|Spinner|Button|Banner|Text|Picker|Indicator|Strip)$', sn) and \
                           (c.lower().rstrip('0123456789').endswith(sn.lower()) or (len(sn) > 6 and sn.lower() in c.lower())):
                            custom = fq
                    lm = re.search(r'(?<![\w.])' + re.escape(c) + r'\s*(?:\?|!!)?\.\s*setOn\w+Listener\s*\(\s*(?:object\s*:\s*)?([A-Z]\w*)\.[A-Z]\w*', b2)
                    if lm and not custom and lm.group(1) not in ('View', 'AdapterView', 'CompoundButton', 'RadioGroup', 'TextView', 'SeekBar', 'AbsListView', 'RecyclerView', 'ViewPager', 'TabLayout', 'NestedScrollView'):
                        r = resolve(lm.group(1), t, p, idx)
                        if '.' in r: custom = r
                    jt = self.javatype.get(c)
                    specific = members & KNOWN - {'visibility', 'setOnClickListener', 'isEnabled', 'isSelected', 'id', 'tag', 'layoutParams',
                        'context', 'post', 'postDelayed', 'alpha', 'background', 'setBackgroundResource', 'setBackgroundColor', 'setVisibility',
                        'setEnabled', 'setSelected', 'width', 'height', 'let', 'apply', 'also', 'run', 'visible', 'invalidate', 'requestLayout'}
                    jms = next((ms for fq, ms in self.mindex if jt and fq == jt.replace('$', '.')), None)
                    if not custom and jt and '.' in jt and len(c) >= 12 and (not specific or (jms is not None and specific <= jms)): custom = jt
                    cl = c.rstrip('0123456789').lower()
                    if not custom and len(cl) >= 6:
                        for fq in sorted(imported):
                            sn = fq.rsplit('.', 1)[-1].lower()
                            if sn.endswith(cl) and sn not in ('view', 'viewgroup') and re.search(r'(view|layout|bar|group|pager|chart|spinner|button|banner|text|picker|indicator|strip|table)$', sn): custom = fq
                    if unknown and not custom and len(cl) >= 6:
                        best = [(len(unknown & ms), fq) for fq, ms in self.mindex if unknown & ms and fq.rsplit('.', 1)[-1].lower().endswith(cl)]
                        if best:
                            best.sort(key=lambda b: (-b[0], len(b[1])))
                            custom = best[0][1]
                    if unknown and not custom:
                        allm = [fq for fq, ms in self.mindex if unknown <= ms]
                        if len(allm) == 1: custom = allm[0]
                    if unknown and not custom:
                        best = [(len(unknown & ms), fq) for fq, ms in self.mindex if unknown & ms and
                                (fq in imported or fq.rsplit('.', 1)[0] == pk or fq.rsplit('.', 1)[-1] in t or
                                 (len(unknown) >= 2 and unknown <= ms))]
                        if best:
                            best.sort(key=lambda b: (-b[0], len(b[1])))
                            if best[0][0] == len(unknown) or (best[0][0] >= 2 and best[0][0] * 2 >= len(unknown)): custom = best[0][1]
                    if custom and not is_viewish(custom, idx): custom = None
                    ty = kt_type(c, members, body, self.javatype.get(c), custom)
                    self.put(lay, c, ty, 1); placed.add(c)
        # numbered siblings (listView1, listView2, ...) share the class the others were given
        for lay, d in self.lay.items():
            for rid, (ty, st) in list(d.items()):
                mm = re.fullmatch(r'(\D+?)_?\d+', rid)
                if mm and (ty == 'View' or len(mm.group(1)) >= 10):
                    sib = [v[0] for k, v in d.items() if k != rid and re.fullmatch(re.escape(mm.group(1)) + r'_?\d+', k) and v[0] != 'View']
                    if sib:
                        best = max(set(sib), key=sib.count)
                        if ty == 'View' or sib.count(best) * 2 > len(sib): d[rid] = (best, st)
        for lay, d in self.lay.items():
            for rid, (ty, st) in list(d.items()):
                if ty == 'com.scwang.smartrefresh.layout.api.RefreshLayout': d[rid] = ('com.scwang.smartrefresh.layout.SmartRefreshLayout', st)
        for rid in self.all_ids - placed:
            self.orphan.add(rid)
