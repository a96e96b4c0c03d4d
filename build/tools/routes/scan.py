import os,re,collections,json
os.chdir('/work/main/src/main/java')
route_ann={}   # path -> fqcn
classes=collections.defaultdict(list)  # simple -> [fqcn]
group_entries={} # path -> (fqcn, groupfile)
opened=collections.defaultdict(set)
for d,_,fs in os.walk('.'):
    for f in fs:
        if not f.endswith(('.java','.kt')): continue
        p=os.path.join(d,f)[2:]
        s=open(p,encoding='utf-8',errors='replace').read()
        m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pk=m.group(1) if m else ''
        for cm in re.finditer(r'(?:@Route\(\s*path\s*=\s*"([^"]+)"\s*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*)?(?:public\s+|internal\s+|open\s+|abstract\s+|final\s+)*(?:class|object)\s+(\w+)',s):
            fq=pk+'.'+cm.group(2); classes[cm.group(2)].append(fq)
            if cm.group(1): route_ann[cm.group(1)]=fq
        if 'arouter/routes/ARouter$$Group$$' in p:
            imps={i.split('.')[-1]:i for i in re.findall(r'^import\s+([\w.]+);',s,re.M)}
            for em in re.finditer(r'atlas\.put\("([^"]+)",\s*RouteMeta\.build\(RouteType\.(\w+),\s*(\w+)\.class',s):
                group_entries[em.group(1)]=(imps.get(em.group(3),pk+'.'+em.group(3)),f,em.group(2))
            continue
        for om in re.finditer(r'"(/[A-Za-z_]+/[A-Za-z0-9_]+)"',s):
            opened[om.group(1)].add(p)
json.dump({'route_ann':route_ann,'classes':classes,'group_entries':group_entries,'opened':{k:sorted(v) for k,v in opened.items()}},open('/work/main/build/tools/routes/scan.json','w'),indent=0)
allp=set(route_ann)|set(group_entries)|set(opened)
unres=[]
for path in sorted(allp):
    if path in route_ann or path in group_entries: continue
    last=path.split('/')[-1]
    c=classes.get(last,[])
    if len(c)!=1: unres.append((path,c,sorted(opened[path])[:3]))
print(len(allp),'paths;',len(route_ann),'@Route;',len(group_entries),'group entries; unresolved by name:',len(unres))
for u in unres: print(u)
# conflicts
for path,(fq,gf,t) in group_entries.items():
    if path in route_ann and route_ann[path]!=fq: print('CONFLICT',path,fq,route_ann[path])
