/*
 * Holds one DAO per entity for a single unit of work against the shared database. The constructor
 * copies each DaoConfig from the master's map and gives the copy its own identity scope. It then
 * builds every DAO from that copy and registers each one under its entity class. The inherited
 * generic entity methods find the right DAO through that registration, and the getters hand out
 * the same DAO instances. clear empties the per-session entity caches and leaves the database
 * itself unchanged.
 */
package com.galranix.maihaocai.greendao;

import com.galranix.maihaocai.bean.GvBeans;
import com.galranix.maihaocai.bean.blescan.BraceletUserBean;
import com.galranix.maihaocai.bean.blescan.FilterMacBean;
import com.galranix.maihaocai.model.GoodsBean;
import com.galranix.maihaocai.model.GoodsMeasuringUnitsBean;
import com.galranix.maihaocai.model.InventoryBean;
import com.galranix.maihaocai.model.InventoryFHOrderGoodsBean;
import com.galranix.maihaocai.model.ItemShopCart;
import com.galranix.maihaocai.model.OrderBean;
import com.galranix.maihaocai.model.ShopPrices;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's private copies of the master's configs, so their identity caches
     * belong to this session alone.
     */
    private final DaoConfig goodsBeanDaoConfig;
    private final DaoConfig goodsMeasuringUnitsBeanDaoConfig;
    private final DaoConfig inventoryBeanDaoConfig;
    private final DaoConfig inventoryFHOrderGoodsBeanDaoConfig;
    private final DaoConfig itemShopCartDaoConfig;
    private final DaoConfig orderBeanDaoConfig;
    private final DaoConfig shopPricesDaoConfig;
    private final DaoConfig gvBeansDaoConfig;
    private final DaoConfig braceletUserBeanDaoConfig;
    private final DaoConfig filterMacBeanDaoConfig;

    private final GoodsBeanDao goodsBeanDao;
    private final GoodsMeasuringUnitsBeanDao goodsMeasuringUnitsBeanDao;
    private final InventoryBeanDao inventoryBeanDao;
    private final InventoryFHOrderGoodsBeanDao inventoryFHOrderGoodsBeanDao;
    private final ItemShopCartDao itemShopCartDao;
    private final OrderBeanDao orderBeanDao;
    private final ShopPricesDao shopPricesDao;
    private final GvBeansDao gvBeansDao;
    private final BraceletUserBeanDao braceletUserBeanDao;
    private final FilterMacBeanDao filterMacBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps initIdentityScope from changing the master's config, which other
        // sessions also copy; a DAO class that DaoMaster never registered makes get return null,
        // and clone then throws NullPointerException.
        goodsBeanDaoConfig = daoConfigMap.get(GoodsBeanDao.class).clone();
        // With IdentityScopeType.Session this creates an entity cache keyed by primary key; with
        // IdentityScopeType.None no cache is kept and every load builds a new object.
        goodsBeanDaoConfig.initIdentityScope(type);

        goodsMeasuringUnitsBeanDaoConfig = daoConfigMap.get(GoodsMeasuringUnitsBeanDao.class).clone();
        goodsMeasuringUnitsBeanDaoConfig.initIdentityScope(type);

        inventoryBeanDaoConfig = daoConfigMap.get(InventoryBeanDao.class).clone();
        inventoryBeanDaoConfig.initIdentityScope(type);

        inventoryFHOrderGoodsBeanDaoConfig = daoConfigMap.get(InventoryFHOrderGoodsBeanDao.class).clone();
        inventoryFHOrderGoodsBeanDaoConfig.initIdentityScope(type);

        itemShopCartDaoConfig = daoConfigMap.get(ItemShopCartDao.class).clone();
        itemShopCartDaoConfig.initIdentityScope(type);

        orderBeanDaoConfig = daoConfigMap.get(OrderBeanDao.class).clone();
        orderBeanDaoConfig.initIdentityScope(type);

        shopPricesDaoConfig = daoConfigMap.get(ShopPricesDao.class).clone();
        shopPricesDaoConfig.initIdentityScope(type);

        gvBeansDaoConfig = daoConfigMap.get(GvBeansDao.class).clone();
        gvBeansDaoConfig.initIdentityScope(type);

        braceletUserBeanDaoConfig = daoConfigMap.get(BraceletUserBeanDao.class).clone();
        braceletUserBeanDaoConfig.initIdentityScope(type);

        filterMacBeanDaoConfig = daoConfigMap.get(FilterMacBeanDao.class).clone();
        filterMacBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes the scope from the config it is given; passing this links each DAO back to the
        // session.
        goodsBeanDao = new GoodsBeanDao(goodsBeanDaoConfig, this);
        goodsMeasuringUnitsBeanDao = new GoodsMeasuringUnitsBeanDao(goodsMeasuringUnitsBeanDaoConfig, this);
        inventoryBeanDao = new InventoryBeanDao(inventoryBeanDaoConfig, this);
        inventoryFHOrderGoodsBeanDao = new InventoryFHOrderGoodsBeanDao(inventoryFHOrderGoodsBeanDaoConfig, this);
        itemShopCartDao = new ItemShopCartDao(itemShopCartDaoConfig, this);
        orderBeanDao = new OrderBeanDao(orderBeanDaoConfig, this);
        shopPricesDao = new ShopPricesDao(shopPricesDaoConfig, this);
        gvBeansDao = new GvBeansDao(gvBeansDaoConfig, this);
        braceletUserBeanDao = new BraceletUserBeanDao(braceletUserBeanDaoConfig, this);
        filterMacBeanDao = new FilterMacBeanDao(filterMacBeanDaoConfig, this);

        // registerDao maps an entity class to its DAO; the inherited generic insert, update,
        // delete and load calls find the DAO through the entity's class, so an entity type that is
        // not listed here cannot be used through those calls.
        registerDao(GoodsBean.class, goodsBeanDao);
        registerDao(GoodsMeasuringUnitsBean.class, goodsMeasuringUnitsBeanDao);
        registerDao(InventoryBean.class, inventoryBeanDao);
        registerDao(InventoryFHOrderGoodsBean.class, inventoryFHOrderGoodsBeanDao);
        registerDao(ItemShopCart.class, itemShopCartDao);
        registerDao(OrderBean.class, orderBeanDao);
        registerDao(ShopPrices.class, shopPricesDao);
        registerDao(GvBeans.class, gvBeansDao);
        registerDao(BraceletUserBean.class, braceletUserBeanDao);
        registerDao(FilterMacBean.class, filterMacBeanDao);
    }
    
    /**
     * Only the in-memory identity caches are emptied; objects already handed out stay as they are,
     * and later loads create fresh instances read from the database.
     */
    public void clear() {
        goodsBeanDaoConfig.clearIdentityScope();
        goodsMeasuringUnitsBeanDaoConfig.clearIdentityScope();
        inventoryBeanDaoConfig.clearIdentityScope();
        inventoryFHOrderGoodsBeanDaoConfig.clearIdentityScope();
        itemShopCartDaoConfig.clearIdentityScope();
        orderBeanDaoConfig.clearIdentityScope();
        shopPricesDaoConfig.clearIdentityScope();
        gvBeansDaoConfig.clearIdentityScope();
        braceletUserBeanDaoConfig.clearIdentityScope();
        filterMacBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one DAO built in the constructor, the same instance for the whole
     * life of the session.
     */
    public GoodsBeanDao getGoodsBeanDao() {
        return goodsBeanDao;
    }

    public GoodsMeasuringUnitsBeanDao getGoodsMeasuringUnitsBeanDao() {
        return goodsMeasuringUnitsBeanDao;
    }

    public InventoryBeanDao getInventoryBeanDao() {
        return inventoryBeanDao;
    }

    public InventoryFHOrderGoodsBeanDao getInventoryFHOrderGoodsBeanDao() {
        return inventoryFHOrderGoodsBeanDao;
    }

    public ItemShopCartDao getItemShopCartDao() {
        return itemShopCartDao;
    }

    public OrderBeanDao getOrderBeanDao() {
        return orderBeanDao;
    }

    public ShopPricesDao getShopPricesDao() {
        return shopPricesDao;
    }

    public GvBeansDao getGvBeansDao() {
        return gvBeansDao;
    }

    public BraceletUserBeanDao getBraceletUserBeanDao() {
        return braceletUserBeanDao;
    }

    public FilterMacBeanDao getFilterMacBeanDao() {
        return filterMacBeanDao;
    }

}
