// Stand-in for Curios' ICurioStacksHandler: the slots of one curio slot type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    int getSlots();
    IDynamicStackHandler getStacks();
}
