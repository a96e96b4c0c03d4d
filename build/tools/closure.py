"""usage: closure.py OUT START... : writes to OUT the file-level closure (current tree, new files included)
of the files under the START prefixes (paths under src/main/java)."""
import sys,os
os.chdir('/work/main/src/main/java')
src=open('/work/main/build/tools/fdeps.py').read().split("if __name__")[0]
out=sys.argv[1]; starts=sys.argv[2:]
exec(src)
c=closure([p for p in files if p.startswith(tuple(starts))])
open(out,'w').write('\n'.join(sorted(c))+'\n')
print(len(c),'files ->',out)
