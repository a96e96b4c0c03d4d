"""Compacts a parts file list into folders (whole subtrees that are all in) and single files."""
import os,sys
SRC='/work/main/src/main/java'
parts=set(l.strip() for l in open(sys.argv[1]) if l.strip())
def all_files(d):
    out=[]
    for dd,_,fs in os.walk(os.path.join(SRC,d)):
        for f in fs:
            if f.endswith(('.java','.kt')): out.append(os.path.relpath(os.path.join(dd,f),SRC))
    return out
res=[]
def walk(d):
    fs=all_files(d)
    if fs and all(f in parts for f in fs):
        res.append(d); return
    full=os.path.join(SRC,d)
    direct=[os.path.join(d,e) if d else e for e in os.listdir(full) if e.endswith(('.java','.kt'))]
    star=bool(direct) and len(direct)>2 and all(f in parts for f in direct)
    if star: res.append(d+'/*')
    for e in sorted(os.listdir(full)):
        p=os.path.join(d,e) if d else e
        if os.path.isdir(os.path.join(SRC,p)):
            if any(x.startswith(p+'/') for x in parts): walk(p)
        elif p in parts and not star: res.append(p)
walk('')
print('\n'.join(res))
