// Stand-in for the PassGuard secure keyboard SDK (cn.passguard.doAction): an action run when the
// keyboard shows or hides.
package cn.passguard;

public interface doAction {
    void doActionFunction();
}
