import re,collections,os
SRC='/work/main/src/main/java'
parts=set(l.strip() for l in open(__import__('sys').argv[1]))
allf=[]
for d,_,fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java','.kt')): allf.append(os.path.relpath(os.path.join(d,f),SRC))
def key(p):
    q=p.split('/')
    return '/'.join(q[:4]) if q[0]=='com' and len(q)>4 else '/'.join(q[:-1])
tot=collections.Counter(key(p) for p in allf); out=collections.Counter(key(p) for p in allf if p not in parts)
reasons=collections.defaultdict(collections.Counter)
for n in (1,2,3,4):
    fn='/tmp/maxset-%d.log'%n
    if not os.path.exists(fn): continue
    L=open(fn).read().splitlines()
    for i,l in enumerate(L):
        m=re.search(r'/target-max/parts/(\S+?\.(?:java|kt))',l)
        if not m or not (l.startswith('[ERROR]') or l.startswith('e:')): continue
        k=key(m.group(1))
        msg=l.split(']',2)[-1] if '.java' in l else l.split(') ',1)[-1]
        sym=''
        if 'cannot find symbol' in l and i+1<len(L): sym=L[i+1].replace('[ERROR]','').strip()
        r=(msg.strip()+' '+sym).strip()
        r=re.sub(r'\s+',' ',r)[:90]
        if '/work/' in r or r.startswith('[ERROR]'): continue
        reasons[k][r]+=1
rows=[]
for k in sorted(out):
    if out[k]==0: continue
    rs=', '.join(x for x,_ in reasons[k].most_common(2)) or 'needs classes of the folders above that are outside'
    rows.append('| `%s` | %d of %d | %s |'%(k,out[k],tot[k],rs))
print(len(rows)); open('/tmp/outside.md','w').write('\n'.join(rows)+'\n')
print(sum(out.values()),'of',len(allf),'files outside')
