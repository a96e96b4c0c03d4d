"""Writes ARouter's generated route classes for the groups the first commit lacks, and the root.
usage: gen.py PARTS_DIR   (the build's parts dir: only classes compiled there get entries)
Existing group files are not rewritten; paths of theirs that the code opens or @Route names and that
they lack are printed (to be mended in place)."""
import json,os,re,sys,collections
d=json.load(open('/work/main/build/tools/routes/scan.json'))
SRC='/work/main/src/main/java'
OUT=SRC+'/com/alibaba/android/arouter/routes'
parts=sys.argv[1]
avail=set()
for dd,_,fs in os.walk(parts):
    for f in fs:
        if f.endswith(('.java','.kt')):
            s=open(os.path.join(dd,f),encoding='utf-8',errors='replace').read()
            m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pk=m.group(1) if m else ''
            for c in re.findall(r'(?:class|object)\s+(\w+)',s): avail.add(pk+'.'+c)
route_ann=d['route_ann']; ge=d['group_entries']; classes=d['classes']
target={}
for path in set(route_ann)|set(ge)|set(d['opened']):
    if path in ge: target[path]=ge[path][0]
    elif path in route_ann: target[path]=route_ann[path]
    else:
        c=classes.get(path.split('/')[-1],[])
        if len(c)==1: target[path]=c[0]
existing=collections.defaultdict(set)
for path,(fq,f,t) in ge.items(): existing[f[len('ARouter$$Group$$'):-5]].add(path)
bygroup=collections.defaultdict(dict)
for path,fq in target.items():
    g=path.split('/')[1]
    bygroup[g][path]=fq
def rtype(fq):
    if fq.endswith('ProviderImpl') or fq.endswith('Provider'): return 'PROVIDER'
    if fq.endswith('Fragment'): return 'FRAGMENT'
    return 'ACTIVITY'
written=[]
def partial(g):
    # a group of the first commit that names a class no file holds can't compile: its routes whose classes
    # compile go into a table of the app's, ARouter$$Group$$<g>$$app, in the same shape
    fn=f'{OUT}/ARouter$$Group$${g}$$app.java'
    src=open(f'{OUT}/ARouter$$Group$${g}.java').read()
    imps=[i for i in re.findall(r'^import\s+([\w.]+);',src,re.M) if i.startswith(('com.alibaba','java.')) or i in avail]
    simple={i.split('.')[-1] for i in imps}
    ents=[l for l in src.splitlines() if l.strip().startswith('atlas.put(') and re.search(r'RouteType\.\w+, ([\w.]+)\.class',l).group(1).split('.')[-1] in simple]
    if os.path.exists(fn): os.remove(fn)
    if not ents: return
    lines=['package com.alibaba.android.arouter.routes;','']+['import %s;'%i for i in imps]+['',
           '/**',' * The routes of group "%s" whose classes the build compiles, in ARouter\'s generated shape.'%g,' */',
           'public class ARouter$$Group$$%s$$app implements IRouteGroup {'%g,'  @Override',
           '  public void loadInto(Map<String, RouteMeta> atlas) {']+ents+['  }','}','']
    open(fn,'w').write('\n'.join(lines)); written.append(g+'$$app')
    print('wrote',g,'(partial)',len(ents))
for g,paths in sorted(bygroup.items()):
    if g in existing:
        miss=[p for p in paths if p not in existing[g]]
        if miss: print('group',g,'lacks',miss)
        if os.path.exists(f'{parts}/com/alibaba/android/arouter/routes/ARouter$$Group$${g}.java'): written.append(g)
        else: partial(g)
        continue
    ents=sorted((p,fq) for p,fq in paths.items() if fq in avail)
    fn=f'{OUT}/ARouter$$Group$${g}.java'
    if not ents:
        if os.path.exists(fn): os.remove(fn)
        continue
    imps=sorted(set(fq for _,fq in ents))
    simple=collections.Counter(fq.split('.')[-1] for fq in imps)
    name=lambda fq: fq.split('.')[-1] if simple[fq.split('.')[-1]]==1 else fq
    lines=['package com.alibaba.android.arouter.routes;','',
           'import com.alibaba.android.arouter.facade.enums.RouteType;',
           'import com.alibaba.android.arouter.facade.model.RouteMeta;',
           'import com.alibaba.android.arouter.facade.template.IRouteGroup;']
    lines+=['import %s;'%fq for fq in imps if simple[fq.split('.')[-1]]==1]
    lines+=['','import java.util.Map;','',
            '/**',' * The routes of group "%s", in ARouter\'s generated shape.'%g,' */',
            'public class ARouter$$Group$$%s implements IRouteGroup {'%g,'  @Override',
            '  public void loadInto(Map<String, RouteMeta> atlas) {']
    for p,fq in ents:
        lines.append('    atlas.put("%s", RouteMeta.build(RouteType.%s, %s.class, "%s", "%s", null, -1, -2147483648));'%(p,rtype(fq),name(fq),p.lower(),g))
    lines+=['  }','}','']
    open(fn,'w').write('\n'.join(lines)); written.append(g)
    print('wrote',g,len(ents),'of',len(paths))
lines=['package com.alibaba.android.arouter.routes;','',
       'import com.alibaba.android.arouter.facade.template.IRouteGroup;',
       'import com.alibaba.android.arouter.facade.template.IRouteRoot;','','import java.util.Map;','',
       '/**',' * The route groups of the app, in ARouter\'s generated shape.',' */',
       'public class ARouter$$Root$$app implements IRouteRoot {','  @Override',
       '  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {']
for g in sorted(written):
    lines.append('    routes.put("%s", ARouter$$Group$$%s.class);'%(g.split('$$')[0],g))
lines+=['  }','}','']
open(OUT+'/ARouter$$Root$$app.java','w').write('\n'.join(lines))
print('root groups:',written)
